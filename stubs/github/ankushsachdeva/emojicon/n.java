/*
 * Stand-in for the third-party emoji popup library, which no registry serves: only the members
 * the keyboard calls. a_2 is one emoji; a() is its text.
 */
package github.ankushsachdeva.emojicon;

public class n {
    public static class a_2 {
        private final String text;

        public a_2(String text) {
            this.text = text;
        }

        public String a() {
            return text;
        }
    }
}
