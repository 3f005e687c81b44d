/*
 * Stand-in for the third-party emoji popup library, which no registry serves: only the members
 * the keyboard calls. A PopupWindow over the keyboard with a grid of emoji and a Delete button;
 * it closes when touched outside.
 */
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

public class h extends PopupWindow {
    /** Told when Delete is pressed. */
    public interface f {
        void a(View view);
    }

    /** Told when the popup opens, with its height, and when it closes. */
    public interface g {
        void a(int height);

        void a();
    }

    private final View root;
    private b_2.b_3 emojiListener;
    private f deleteListener;
    private g openCloseListener;

    public h(View root, Context context) {
        super(context);
        this.root = root;
        final List<String> emoji = new ArrayList<String>();
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            emoji.add(new String(Character.toChars(codePoint)));
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, emoji));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (emojiListener != null) emojiListener.a(new n.a_2(emoji.get(position)));
        });
        Button delete = new Button(context);
        delete.setText("Delete");
        delete.setOnClickListener(view -> {
            if (deleteListener != null) deleteListener.a(view);
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(delete);
        content.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
        setBackgroundDrawable(new ColorDrawable(Color.LTGRAY));
        setOutsideTouchable(true);
        setOnDismissListener(() -> {
            if (openCloseListener != null) openCloseListener.a();
        });
    }

    /** Sizes the popup to the keyboard view. */
    public void a() {
        a(ViewGroup.LayoutParams.MATCH_PARENT, root.getHeight());
    }

    public void a(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /** Shows the popup at the bottom of the keyboard's window. */
    public void b() {
        showAtLocation(root, Gravity.BOTTOM, 0, 0);
        if (openCloseListener != null) openCloseListener.a(getHeight());
    }

    public void a(b_2.b_3 listener) {
        emojiListener = listener;
    }

    public void a(f listener) {
        deleteListener = listener;
    }

    public void a(g listener) {
        openCloseListener = listener;
    }
}
