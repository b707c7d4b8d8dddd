/*
 * Names the R entries for themed web text and the multiline code block. The two text colours are
 * string resources, not colour resources, so they are read as strings.
 */
package com.fenleren.android.html;

/**
 * Resources of the code block and the themed web text, each naming its entry in R.
 */
public final class ElementStyles {
  public static final class ElementKind {
    public static final int primaryTextColor = R.string.primary_text_color;
    public static final int primaryTextColorDark = R.string.primary_text_color_dark;
  }

  public static final class layout {
    public static final int multilineCode = R.layout.multiline_code;
  }

  public static final class id {
    public static final int codeContentTextView = R.id.codeContentTextView;
  }
}
