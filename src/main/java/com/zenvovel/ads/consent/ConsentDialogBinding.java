package com.zenvovel.ads.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.zenvovel.ads.R;

/**
 * Holds the views of the consent dialog layout, looked up once when bound.
 */
public final class ConsentDialogBinding {
  public final LinearLayout root;

  public final AppCompatButton buttonDeny;

  public final AppCompatButton buttonGrant;

  public final TextView textMessage;

  public ConsentDialogBinding(LinearLayout root, AppCompatButton buttonDeny,
      AppCompatButton buttonGrant, TextView textMessage) {
    this.root = root;
    this.buttonDeny = buttonDeny;
    this.buttonGrant = buttonGrant;
    this.textMessage = textMessage;
  }

  public LinearLayout getRootLayout() {
    return root;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static ConsentDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself. When attachToParent is true the view is added here, and
   * a null parent then throws.
   */
  public static ConsentDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvovel_dialog_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing. Throws
   * ClassCastException if the root is not a LinearLayout.
   */
  public static ConsentDialogBinding bind(View rootView) {
    int id;
    // `id` always holds the id of the last lookup, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.buttonDeny;
      AppCompatButton buttonDeny = rootView.findViewById(id);
      if (buttonDeny == null) {
        break missingId;
      }

      id = R.id.buttonGrant;
      AppCompatButton buttonGrant = rootView.findViewById(id);
      if (buttonGrant == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      return new ConsentDialogBinding((LinearLayout) rootView, buttonDeny, buttonGrant,
          textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
