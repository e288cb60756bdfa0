/*
 * Runs the action of the menu entry picked from a dialog list, using the array fixed at
 * construction.
 */
package app.listeners;

import android.content.DialogInterface;

import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;

public final class MenuActionListener implements DialogInterface.OnClickListener {
    public final WebBrowserActivity.MenuAction[] menuActions;

    public MenuActionListener(WebBrowserActivity.MenuAction[] menuActions) {
        this.menuActions = menuActions;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WebBrowserActivity.MenuAction[] menuActions = this.menuActions;
        // which is used directly as an index, so the array order must match the dialog's item
        // order and the array must cover every item.
        menuActions[which].action.run();
    }
}
