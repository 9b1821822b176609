/*
 * Shows a message dialog when appId.xml in the assets has inApproval set to true, keeping it in a
 * static field so hide can dismiss it and clear the field.
 */
package com.jh.mvp.common.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.jh.common.app.application.AppSystem;
import com.jinher.commonlib.R;

public class ShowApprovalAlert {

	private static AlertDialog dialog;

	/**
	 * 应用审核中时提示
	 */
	public static void showApprovalAlert(Activity activity) {
		if ("true".equals(AppSystem.getInstance().readXMLFromAssets("appId.xml", "inApproval"))) {
			dialog = new AlertDialog.Builder(activity).setMessage(R.string.approval_alert).show();
		}
	}

	public static void hide() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
