/*
 * Shows a full-screen, non-cancelable loading dialog with a transparent style and the loading
 * layout, and dismisses it on request.
 */
package app.ads2;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import elrevia.kerliveli.netocricstar.R;

public class LoadingBase {
    public Context context;
    public Dialog customDialog;

    public LoadingBase(Context context) {
        this.context = context;
    }

    public void showLoading() {
        customDialog = new Dialog(context, R.style.TransparentBackground);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.activity_loading);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * Must follow showLoading; until then customDialog is null and this call throws.
     */
    public void hideLoading() {
        customDialog.dismiss();
    }
}
