/*
 * Builds styled text for a TextView: it bolds and colors chosen phrases, and can widen the spaces
 * in each wrapped line so the line spans the view's width. justifyAndHighlight waits until the
 * view is laid out and walks the text line by line. It stretches the spaces on every line except
 * the last, then hands each line to highlightLine. highlightLine removes matched words from shared
 * phrase lists, so when a phrase breaks across lines, its remaining words are sought on the next
 * line. highlightText colors one substring, and getAndroidOs turns the SDK level into a version
 * label.
 */
package com.jalvolin.bad_device.core;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.jalvolin.bad_device.di.BadDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

@BadDevice
public final class TextUtils {

    @Inject
    public TextUtils(){

    }

    /**
     * Splits each phrase on single spaces into a mutable word list; the lists must be mutable
     * because highlightLine removes words from them as they are matched.
     */
    private static List<List<String>> prepareLists(String[] phrases) {
        List<List<String>> arrayLists = new ArrayList<>();
        for (String phrase : phrases) {
            arrayLists.add(new ArrayList<>(Arrays.asList(phrase.split(" "))));
        }

        return arrayLists;
    }

    private void addHighlightSpan(int startIndex, int endIndex, SpannableString spannableString, int color) {
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);
        spannableString.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Mutates lists: matched words are dropped from their phrase list, and a phrase list is
     * discarded once it is empty. Example: phrase "call recording" on the line "enable call
     * recording" highlights 7..11 and 12..21, and the list empties. If only "call" ends a line,
     * just it is highlighted, and ["recording"] is carried to the next line.
     */
    private void highlightLine(SpannableString spannableString, String value, List<List<String>> lists, int color) {
        if (lists.isEmpty()) return;

        List<List<String>> emptyLists = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            List<String> words2Remove = new ArrayList<>();
            List<String> list = lists.get(i);

            String firstWord = list.get(0);
            // indexOf takes the first occurrence anywhere in the line, and only that occurrence is
            // highlighted.
            int indexOfFirstWord = value.indexOf(firstWord);
            if (indexOfFirstWord == -1) continue;

            addHighlightSpan(indexOfFirstWord, indexOfFirstWord + firstWord.length(), spannableString, color);
            words2Remove.add(firstWord);

            //find second word first
            if (list.size() > 1) {
                String secondWord = list.get(1);
                // Expects exactly one space between words; the next word must begin right at this
                // index.
                int index = indexOfFirstWord + firstWord.length() + 1; //+1 for space
                if (value.startsWith(secondWord, index)) {
                    addHighlightSpan(index, index + secondWord.length(), spannableString, color);
                    words2Remove.add(secondWord);

                    //color other words in a row
                    for (int iter = 2; iter < list.size(); iter++) {
                        String word = list.get(iter);
                        // secondWord holds the previous matched word here, so the index advances
                        // past it and its following space.
                        index += secondWord.length() + 1; //+1 for space
                        if (value.startsWith(word, index)) {
                            addHighlightSpan(index, index + word.length(), spannableString, color);
                            words2Remove.add(word);
                            secondWord = word;
                        } else break;
                    }
                }
            }

            //remove words from list
            for (String word2Remove : words2Remove) {
                // List.remove(Object) drops the first equal element, so a word repeated in a
                // phrase is removed once per match.
                list.remove(word2Remove);
            }
            if (list.isEmpty()) {
                emptyLists.add(list);
            }
        }

        // Emptied lists are removed after the loop rather than during it, so the index i never
        // skips an entry.
        for (List emptyList : emptyLists) {
            lists.remove(emptyList);
        }
    }

    /**
     * All lines share the same phrase lists in order, so highlighting depends on the line order.
     * The new text is set asynchronously after this method returns.
     */
    public void justifyAndHighlight(TextView textView, int color, String... phrases) {
        final List<List<String>> lists = prepareLists(phrases);

        // Checked at the start of the posted action and set after setText.
        final AtomicBoolean haveAy = new AtomicBoolean(false);
        final String value = textView.getText().toString();
        final TextPaint paint = textView.getPaint();
        final SpannableStringBuilder builder = new SpannableStringBuilder();

        // Posting defers the work until the view has a layout, so getLineCount and getLayout
        // reflect the wrapped lines.
        textView.post(() -> {
            if (haveAy.get()) return;

            int count = textView.getLineCount();
            int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();

            for (int i = 0; i < count; i++) {
                // Each slice keeps its trailing space or line break, so appending the slices
                // rebuilds the full text.
                String line = value.substring(textView.getLayout().getLineStart(i), textView.getLayout().getLineEnd(i));
                if (i == count - 1) {
                    //Don't add space for last line
                    SpannableString spannableString = new SpannableString(line);
                    highlightLine(spannableString, line, lists, color);
                    builder.append(spannableString);
                    break;
                }

                String trim = line.trim();
                String removeSpaceTrim = line.replaceAll(" ", "");
                // Width left over after the visible characters alone. It is split evenly over the
                // interior spaces, counted as the length difference between the trimmed line and
                // the line without spaces. Example: width 300, "abcd" measured at 200, one space,
                // gives 100 per space.
                float gapWidth = width - paint.measureText(removeSpaceTrim);
                float spaceWidthAdd = gapWidth / (trim.length() - removeSpaceTrim.length());

                SpannableString spannableString = new SpannableString(line);
                for (int lIndex = 0; lIndex < trim.length(); lIndex++) {
                    if (trim.charAt(lIndex) == ' ') {
                        // Masking clears the alpha, so the drawable is fully transparent. It is
                        // sized to the computed width with zero height and replaces each space as
                        // an invisible gap; the int cast drops any fraction.
                        Drawable draw = new ColorDrawable(Color.WHITE & 0x00FFFFFF);
                        draw.setBounds(0, 0, (int) spaceWidthAdd, 0);
                        spannableString.setSpan(new ImageSpan(draw), lIndex, lIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // Highlighting runs after the justification spans, and both kinds of span sit on
                // the same SpannableString.
                highlightLine(spannableString, line, lists, color);
                builder.append(spannableString);
            }

            textView.setText(builder);
            haveAy.set(true);
        });
    }

    /**
     * Colors only the first occurrence of string and leaves the text unstyled otherwise. The text
     * is rebuilt from toString, so any spans already on the view are dropped.
     */
    public void highlightText(TextView textView, String string, int color){
        String value = textView.getText().toString();
        SpannableString spannableString = new SpannableString(value);

        int indexOfAcr = value.indexOf(string);
        if (indexOfAcr != -1) addHighlightSpan(indexOfAcr, indexOfAcr + string.length(), spannableString, color);

        textView.setText(spannableString);
    }

    /**
     * Maps API levels 21 to 28 to version labels; any other level yields an empty string.
     */
    public String getAndroidOs() {
        switch (Build.VERSION.SDK_INT) {
            case 28:
                return "Android 9";
            case 27:
                return "Android 8.1";
            case 26:
                return "Android 8";
            case 25:
                return "Android 7.1";
            case 24:
                return "Android 7";
            case 23:
                return "Android 6";
            case 22:
                return "Android 5.1";
            case 21:
                return "Android 5";
            default:
                return "";
        }
    }
}
