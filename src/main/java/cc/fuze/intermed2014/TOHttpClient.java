/*
 * HTTP client whose connect and socket read timeouts are both 3000 ms.
 */
package cc.fuze.intermed2014;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TOHttpClient extends DefaultHttpClient{

    int timeOut=3000;
    
    public TOHttpClient(){
        super();
        // Create and initialize HTTP parameters
            HttpParams params = getParams();
            // timeOut already holds 3000 here, because field initialisers run after super() and
            // before the constructor body.
            HttpConnectionParams.setConnectionTimeout(params, timeOut);
            HttpConnectionParams.setSoTimeout(params, timeOut);
    }
}
