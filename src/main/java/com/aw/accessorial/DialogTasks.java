package com.aw.accessorial;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;

import java.util.ArrayList;

/**
 * Runs jobs off the main thread, each behind a progress dialog that closes when the job ends.
 */
public class DialogTasks {

    private final ArrayList<DialogHolder> holders = new ArrayList<DialogHolder>();

    /** handler: of the main thread, where the dialog is closed */
    public void run(Activity activity, String message, Runnable job, Handler handler) {
        DialogHolder holder = new DialogHolder(this, ProgressDialog.show(activity, null, message, true, false), job, handler);
        holders.add(holder);
        new Thread(holder).start();
    }

    void removeHolder(DialogHolder holder) {
        holders.remove(holder);
    }

    /** closes the dialogs of jobs still running, when their activity goes */
    public void dismissAll() {
        for (DialogHolder holder : holders) {
            holder.dialog.dismiss();
        }
        holders.clear();
    }

    static class DialogHolder implements Runnable {
        final DialogTasks owner;
        final Dialog dialog;
        private final Runnable job;
        private final Handler handler;

        DialogHolder(DialogTasks owner, Dialog dialog, Runnable job, Handler handler) {
            this.owner = owner;
            this.dialog = dialog;
            this.job = job;
            this.handler = handler;
        }

        @Override
        public void run() {
            try {
                job.run();
            } finally {
                handler.post(new DismissDialogRunnable(this));
            }
        }
    }
}
