/*
 * Stand-in for the third-party emoji popup library, which no registry serves: only the members
 * the keyboard calls. This type holds the listener told of a tapped emoji.
 */
package github.ankushsachdeva.emojicon;

public class b_2 {
    public interface b_3 {
        void a(n.a_2 emojicon);
    }
}
