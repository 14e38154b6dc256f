/*
 * Shows a title-less dialog with a transparent window background, filled from the dialog_custom
 * layout with a title, a message and two buttons. onCreate looks up the four views. The setters
 * write to those views, so they only work once the dialog has been created, for example after
 * show(); before that the view fields are null. Each button setter stores a DialogInterface
 * listener and sends that button's clicks to onClick, which calls the listener with the matching
 * button constant and then dismisses the dialog.
 */
package com.torravio.m5k.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torravio.m5k.R;

public class CustomDialog extends Dialog implements View.OnClickListener {

	private TextView titleView, messageView;
	private Button posButton, negButton;

	private DialogInterface.OnClickListener posClickListener, negClickListener;

	/**
	 * Kept so the resource-id overloads can turn a string id into text.
	 */
	private Context context;

	public CustomDialog(Context context) {
		super(context);		
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (getWindow() != null) {
			getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		}
		
		setContentView(R.layout.dialog_custom);

		this.titleView = findViewById(R.id.customDialogTitle);
		this.messageView = findViewById(R.id.customDialogMessage);
        this.negButton = findViewById(R.id.customDialogNegBtn);
		this.posButton = findViewById(R.id.customDialogPosBtn);
	}

	public void setDialogTitle(int resId) {
		setDialogTitle(context.getString(resId));
	}
	
	public void setDialogTitle(String title) {
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
	}
	
	public void setDialogMessage(int resId) {
		setDialogMessage(context.getString(resId));
	}
	
	public void setDialogMessage(String message) {
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(message);
	}
	
	public void setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
		setNegativeButton(context.getString(resId), listener);
	}
	
	public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		negClickListener = listener;
		negButton.setVisibility(View.VISIBLE);
		negButton.setText(text);
		negButton.setOnClickListener(this);
	}
	
	public void setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
		setPositiveButton(context.getString(resId), listener);
	}
	
	/**
	 * Unlike the other setters, this one leaves the positive button's visibility as the layout
	 * sets it.
	 */
	public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		posClickListener = listener;
		posButton.setText(text);
		posButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == posButton) {
			if (posClickListener != null) {
				posClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
			}
		} else if (v == negButton) {
			if (negClickListener != null) {
				negClickListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
			}
		}		
		// Runs after either button, even when no listener was set, so every button click closes
		// the dialog.
		dismiss();
	}
}
