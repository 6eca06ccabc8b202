/*
 * Removes the holder from its owner first, then dismisses its dialog only if the dialog still has
 * a window.
 */
package com.aw.accessorial;

class DismissDialogRunnable implements Runnable {
	final DialogTasks.DialogHolder holder;

	DismissDialogRunnable(DialogTasks.DialogHolder holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		DialogTasks.DialogHolder dialogHolder = this.holder;
		dialogHolder.owner.removeHolder(dialogHolder);
		if (this.holder.dialog.getWindow() != null) {
			this.holder.dialog.dismiss();
		}
	}
}
