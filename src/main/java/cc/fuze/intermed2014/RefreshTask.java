/*
 * Runs a subclass's query on a background thread while a progress dialog is shown, then hands the
 * result to the subclass on the UI thread or shows an error alert. A subclass supplies
 * executeQuery, run in doInBackground, and treatResponse, run in onPostExecute; start begins the
 * sequence. A null result, returned or caused by a thrown exception, leads to the alert built from
 * the errorTitle and errorMessage string resources.
 */
package cc.fuze.intermed2014;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

public abstract class RefreshTask extends AsyncTask<Void, Void, String[]>{
    private static final String TAG = "RefreshTask";
    private Context context;
    /**
     * Progress dialog owned by this task: created in onPreExecute, and dismissed in onPostExecute
     * or cancel.
     */
    private Dialog spinner;
    private int errorTitle;
    private int errorMessage;

    /**
     * errorTitle and errorMessage are string resource ids for the alert shown when there is no
     * result.
     */
    protected RefreshTask(Context ctx, int errorTitle, int errorMessage) {
        this.context = ctx;
        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
    }

    /**
     * Returns this so it can be chained before start().
     */
    public RefreshTask setErrorMessage(int title,int message) {
        this.errorTitle = title;
        this.errorMessage = message;
        return this;
    }

    /**
     * Called when the user confirms the error alert; does nothing unless overridden.
     */
    public void onOkPressed() {

    }

    public void cancel() {
        if (spinner != null)
            spinner.dismiss();
        // Passing false lets a running query finish instead of interrupting its thread.
        super.cancel(false);
    }

    protected void onPreExecute() {
        if (spinner != null)
            spinner.dismiss();
        spinner = ProgressDialog.show(context, "", context.getString(R.string.reloading));
        spinner.show();
    }

    /**
     * Any exception from executeQuery is logged and becomes a null result, which onPostExecute
     * treats as a failure.
     */
    protected String[] doInBackground(Void... params) {
        String[] result = null;
        try {
            result = executeQuery();
        } catch (Exception e) {
            e.printStackTrace();        
        }
        return result;
    }

    protected void onPostExecute(final String[] resultCode) {
        if (spinner != null) {
            spinner.dismiss();
            spinner = null;
        }
        if (isCancelled()) {
            Log.i(TAG, "was canceled");
        } else if (resultCode == null ) {
            Log.i(TAG, "response null");
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(errorMessage)
                .setTitle(errorTitle)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            onOkPressed();
                        }
                    });
            builder.show();
        } else {
        	try{
    			treatResponse(resultCode);
    		}
    		catch(Exception e){
    			// Re-enters with null so a failing treatResponse shows the same error alert; the
    			// spinner is already null by then, so it is not dismissed twice.
    			onPostExecute(null);
    			e.printStackTrace();
    		}
        }
    }

    /**
     * AsyncTask allows one execute per instance, so each refresh needs a new task.
     */
    public void start() {
        execute();
    }
    
    public abstract String[] executeQuery() throws Exception;
    public abstract void treatResponse(String[] resultCode) throws Exception;
}
