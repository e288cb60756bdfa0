/*
 * Stateless dialog button listener with an empty onClick, shared through one static instance;
 * pressing the button runs no code here.
 */
package app.listeners;

import android.content.DialogInterface;

public final class SearchUrlCancelListener2 implements DialogInterface.OnClickListener {
    public static final SearchUrlCancelListener2 instance = new SearchUrlCancelListener2();
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
