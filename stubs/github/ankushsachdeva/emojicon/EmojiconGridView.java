/*
 * Stand-in for the third-party emoji popup library, which no registry serves: only the members
 * the keyboard calls. This type holds the listener told of a tapped emoji.
 */
package github.ankushsachdeva.emojicon;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

public class EmojiconGridView {
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
