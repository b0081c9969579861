// Stands in for Toro's PressablePlayerSelector (im.ene.toro.widget), which is not served.
package im.ene.toro.widget;

import android.net.Uri;
import android.view.View;
import android.view.ViewParent;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * One player for the whole list: pressing a row plays that row's video in its PlayerView, and the
 * video playing before stops.
 */
public class PressablePlayerSelector {

    private final Container container;
    private SimpleExoPlayer player;
    private PlayerView playerView;
    private Uri video;

    public PressablePlayerSelector(Container container) {
        this.container = container;
    }

    /** Called by the adapter when a video row is pressed, with that row's PlayerView and video. */
    public void press(PlayerView view, Uri video) {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(container.getContext()).build();
        }
        if (view != playerView) {
            PlayerView.switchTargetView(player, playerView, view);
            playerView = view;
        }
        if (!video.equals(this.video)) {
            this.video = video;
            player.setMediaItem(MediaItem.fromUri(video));
            player.prepare();
        } else if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        } else if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(0);
        }
        player.play();
    }

    /** The row left the list: if it holds the playing view, the video pauses and leaves it. */
    void rowGone(View row) {
        if (playerView == null) {
            return;
        }
        for (View view = playerView; view != null; ) {
            if (view == row) {
                player.pause();
                playerView.setPlayer(null);
                playerView = null;
                return;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
    }

    void pause() {
        if (player != null) {
            player.pause();
        }
    }

    void release() {
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        video = null;
    }
}
