/*
 * Stand-in for an unidentified masked-input library (its TextWatcher, known only by an obfuscated
 * name): formats the digits typed into an EditText through the mask that the given function picks
 * for the first digit. In a mask '#' takes the next digit, a digit in the mask stands for itself
 * (and takes a typed digit equal to it), and other characters are copied while digits remain. A
 * first digit with no mask leaves the text as typed.
 */
package maskedinput;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaskedInputWatcher implements TextWatcher {

  public interface MaskProvider {
    String maskFor(String firstDigit);
  }

  private static final char DIGIT_SLOT = '#';

  private final EditText editText;
  private final MaskProvider maskProvider;
  private boolean selfChange;

  public MaskedInputWatcher(EditText editText, MaskProvider maskProvider) {
    this.editText = editText;
    this.maskProvider = maskProvider;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    if (selfChange) {
      return;
    }
    String text = editable.toString();
    String digits = digitsOf(text, text.length());
    if (digits.isEmpty()) {
      return;
    }
    String mask = maskProvider.maskFor(digits.substring(0, 1));
    if (mask == null) {
      return;
    }
    String formatted = format(digits, mask);
    if (formatted.equals(text)) {
      return;
    }
    int cursor = editText.getSelectionEnd() < 0 ? text.length() : editText.getSelectionEnd();
    int digitsBeforeCursor = digitsOf(text, Math.min(cursor, text.length())).length();
    selfChange = true;
    try {
      editable.replace(0, editable.length(), formatted);
    } finally {
      selfChange = false;
    }
    editText.setSelection(positionAfterDigits(formatted, digitsBeforeCursor));
  }

  private static String digitsOf(String text, int end) {
    StringBuilder digits = new StringBuilder();
    for (int i = 0; i < end; i++) {
      char c = text.charAt(i);
      if (Character.isDigit(c)) {
        digits.append(c);
      }
    }
    return digits.toString();
  }

  private static String format(String digits, String mask) {
    StringBuilder out = new StringBuilder();
    int next = 0;
    for (int i = 0; i < mask.length() && next < digits.length(); i++) {
      char m = mask.charAt(i);
      if (m == DIGIT_SLOT) {
        out.append(digits.charAt(next++));
      } else {
        out.append(m);
        if (Character.isDigit(m) && digits.charAt(next) == m) {
          next++;
        }
      }
    }
    return out.toString();
  }

  private static int positionAfterDigits(String text, int digitCount) {
    if (digitCount == 0) {
      return 0;
    }
    int seen = 0;
    for (int i = 0; i < text.length(); i++) {
      if (Character.isDigit(text.charAt(i)) && ++seen == digitCount) {
        return i + 1;
      }
    }
    return text.length();
  }
}
