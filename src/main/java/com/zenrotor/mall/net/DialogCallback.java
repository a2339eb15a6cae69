package com.zenrotor.mall.net;

import android.app.ProgressDialog;
import android.content.Context;

import com.zenrotor.mall.R;

/**
 * A JsonCallback that shows a loading dialog on the screen while the call runs.
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {
    private final ProgressDialog dialog;

    public DialogCallback(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.loading));
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
    }
}
