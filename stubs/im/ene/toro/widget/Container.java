// Stands in for Toro's Container (im.ene.toro.widget), which is not served.
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that tells its PressablePlayerSelector when a row leaves the screen (its video
 * stops), when the window is hidden (the video pauses) and when the list goes away (the player is
 * released).
 */
public class Container extends RecyclerView {

    /**
     * Unlike Toro's Container, nothing here starts playback when scrolling settles; only the
     * selector's press() does.
     */
    private PressablePlayerSelector playerSelector;

    public Container(@NonNull Context context) {
        super(context);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPlayerSelector(PressablePlayerSelector playerSelector) {
        this.playerSelector = playerSelector;
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        if (playerSelector != null) {
            playerSelector.rowGone(child);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != VISIBLE && playerSelector != null) {
            playerSelector.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (playerSelector != null) {
            playerSelector.release();
        }
    }
}
