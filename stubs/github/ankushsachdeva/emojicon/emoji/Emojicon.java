/*
 * Stand-in for the third-party emoji popup library, which no registry serves: only the members
 * the keyboard calls. One emoji; getEmoji() is its text.
 */
package github.ankushsachdeva.emojicon.emoji;

public class Emojicon {
    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
