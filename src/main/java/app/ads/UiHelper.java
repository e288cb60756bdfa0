/*
 * Static helpers for call sites: most build strings by appending or concatenating their arguments
 * in the order given, some copy NativeAd fields onto views, two read an EditText's text, and a few
 * do small arithmetic. The methods share no state. Those that take a StringBuilder append into the
 * caller's builder, changing it, and several then return its whole contents, including anything
 * appended before the call.
 */
package app.ads;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltenia.hide.photo.videolock.downloader.model.story.Item_Model;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.lang.reflect.Type;

import org.xmlpull.v1.XmlPullParser;

public abstract class UiHelper {
  /**
   * A null argument is appended as the four characters null by StringBuilder rather than throwing.
   */
  public static StringBuilder concatToBuilder(String text, String suffix) {
    return new StringBuilder().append(text).append(suffix);
  }

  /**
   * Example: prefix "a", separator '-', suffix "b" appends "a-b".
   */
  public static void appendWithChar(StringBuilder builder, String prefix, char separator, String suffix) {
    builder.append(prefix);
    builder.append(separator);
    builder.append(suffix);
  }

  public static void appendWithLong(StringBuilder builder, String prefix, long value, String suffix) {
    builder.append(prefix);
    builder.append(value);
    builder.append(suffix);
  }

  public static void appendFourParts(StringBuilder builder, String first, String second, String third, String fourth) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    builder.append(fourth);
  }

  /**
   * Example: for "a" (hashCode 97), offset 3 and multiplier 31 the result is (97 + 3) * 31 = 3100.
   * Larger values wrap around on int overflow, and a null value throws NullPointerException.
   */
  public static int hashMix(String value, int offset, int multiplier) {
    return (value.hashCode() + offset) * multiplier;
  }

  /**
   * Whitespace-only text counts as non-empty because no trimming is done.
   */
  public static boolean isTextEmpty(EditText view) {
    return view.getText().toString().isEmpty();
  }

  public static boolean textEquals(EditText view, String value) {
    return view.getText().toString().equals(value);
  }

  public static NativeAd.Image bindBodyAndGetIcon(NativeAd ad, TextView bodyView) {
    bodyView.setText(ad.getBody());
    return ad.getIcon();
  }

  /**
   * Requires an ad whose getIcon() is non-null, since its drawable is read directly. The
   * visibility is applied after the image.
   */
  public static void bindIcon(NativeAd ad, ImageView iconView, int visibility) {
    iconView.setImageDrawable(ad.getIcon().getDrawable());
    iconView.setVisibility(visibility);
  }

  public static void bindCallToAction(TextView view, int visibility, NativeAd ad) {
    view.setVisibility(visibility);
    view.setText(ad.getCallToAction());
  }

  /**
   * capacity only sizes the builder's initial buffer, and the output is prefix followed by the
   * decimal value: "id" and 7 give "id7".
   */
  public static String buildString(int capacity, String prefix, int value) {
    return new StringBuilder(capacity).append(prefix).append(value).toString();
  }

  /**
   * Linear remap: value 5, min 1, scale 2, offset 10 gives (5 - 1) * 2 + 10 = 18.
   */
  public static float scaleValue(float value, float min, float scale, float offset) {
    return (value - min) * scale + offset;
  }

  /**
   * Divides instead of multiplying: value 5, min 1, scale 2, offset 10 gives (5 - 1) / 2 + 10 =
   * 12. A zero scale yields infinity or NaN, not an exception.
   */
  public static float divideValue(float value, float min, float scale, float offset) {
    return (value - min) / scale + offset;
  }

  public static String buildFiveParts(int capacity, String first, int second, String third, int fourth) {
    return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
  }

  /**
   * Returns everything the builder holds, not only the id and suffix just added.
   */
  public static String appendModelId(Item_Model model, StringBuilder builder, String suffix) {
    builder.append(model.getId());
    builder.append(suffix);
    return builder.toString();
  }

  /**
   * Does three separate steps: it registers iconView as the ad view's icon view, sets the headline
   * text, and returns the call-to-action for the caller to show.
   */
  public static String setIconAndHeadline(NativeAdView adView, ImageView iconView, NativeAd ad, TextView headlineView) {
    adView.setIconView(iconView);
    headlineView.setText(ad.getHeadline());
    return ad.getCallToAction();
  }

  public static String appendSimpleNameTwice(Class type, StringBuilder builder, String suffix, String end) {
    builder.append(type.getSimpleName());
    builder.append(suffix);
    builder.append(type.getSimpleName());
    builder.append(end);
    return builder.toString();
  }

  public static String concatStringInt(String prefix, int value) {
    return prefix + value;
  }

  public static String concatStringIntString(String first, int second, String third) {
    return first + second + third;
  }

  public static String concatStringIntStringInt(String first, int second, String third, int fourth) {
    return first + second + third + fourth;
  }

  public static String concatStringLong(String prefix, long value) {
    return prefix + value;
  }

  public static String concatStringFragmentString(String prefix, Fragment fragment, String suffix) {
    return prefix + fragment + suffix;
  }

  public static int sumFour(int first, int second, int third, int fourth) {
    return first + second + third + fourth;
  }

  public static String concatStringFile(String prefix, File value) {
    return prefix + value;
  }

  public static String concatStrings(String first, String second) {
    return first + second;
  }

  public static String concatThreeStrings(String first, String second, String third) {
    return first + second + third;
  }

  public static String concatStringType(String prefix, Type value) {
    return prefix + value;
  }

  public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
    builder.append(value);
    builder.append(suffix);
    return builder.toString();
  }

  public static String appendTwoStringsToResult(StringBuilder builder, String first, String second) {
    builder.append(first);
    builder.append(second);
    return builder.toString();
  }

  public static String appendThreeStringsToResult(StringBuilder builder, String first, String second, String third) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    return builder.toString();
  }

  public static String appendFourStringsToResult(StringBuilder builder, String first, String second, String third, String fourth) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    builder.append(fourth);
    return builder.toString();
  }

  public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
    builder.append(parser.getPositionDescription());
    builder.append(suffix);
    return builder.toString();
  }

  public static StringBuilder newBuilderWithParts(int capacity, String first, int second, String third, int fourth) {
    return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
  }

  /**
   * Multiplies before dividing, with integer truncation: value 7, numerator 3, denominator 2,
   * offset 1 gives 21 / 2 = 10, plus 1 = 11. A zero denominator throws ArithmeticException.
   */
  public static int scaleRatio(int value, int numerator, int denominator, int offset) {
    return value * numerator / denominator + offset;
  }

  public static StringBuilder newBuilderFrom(String prefix) {
    return new StringBuilder().append(prefix);
  }

  public static StringBuilder newBuilderWithIntPart(String first, int second, String third) {
    return new StringBuilder().append(first).append(second).append(third);
  }
}
