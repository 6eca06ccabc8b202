/*
 * Click listener that dismisses the picture dialog it was built with, whichever view is clicked.
 */
package com.aw.view;

import android.view.View;

class PictureDialogDismissListener implements View.OnClickListener{

    final PictureDialog dialog;

    PictureDialogDismissListener(PictureDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
