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

import github.ankushsachdeva.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

public class EmojiconsPopup extends PopupWindow {
    /** Told when Delete is pressed. */
    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View view);
    }

    /** Told when the popup opens, with its height, and when it closes. */
    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int height);

        void onKeyboardClose();
    }

    private final View root;
    private EmojiconGridView.OnEmojiconClickedListener emojiListener;
    private OnEmojiconBackspaceClickedListener deleteListener;
    private OnSoftKeyboardOpenCloseListener openCloseListener;

    public EmojiconsPopup(View root, Context context) {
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
            if (emojiListener != null) emojiListener.onEmojiconClicked(new Emojicon(emoji.get(position)));
        });
        Button delete = new Button(context);
        delete.setText("Delete");
        delete.setOnClickListener(view -> {
            if (deleteListener != null) deleteListener.onEmojiconBackspaceClicked(view);
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(delete);
        content.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
        setBackgroundDrawable(new ColorDrawable(Color.LTGRAY));
        setOutsideTouchable(true);
        setOnDismissListener(() -> {
            if (openCloseListener != null) openCloseListener.onKeyboardClose();
        });
    }

    /** Sizes the popup to the keyboard view. */
    public void setSizeForSoftKeyboard() {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, root.getHeight());
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /** Shows the popup at the bottom of the keyboard's window. */
    public void showAtBottom() {
        showAtLocation(root, Gravity.BOTTOM, 0, 0);
        if (openCloseListener != null) openCloseListener.onKeyboardOpen(getHeight());
    }

    public void setOnEmojiconClickedListener(EmojiconGridView.OnEmojiconClickedListener listener) {
        emojiListener = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        deleteListener = listener;
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        openCloseListener = listener;
    }
}
