// Stand-in for the QuadFlask colour picker (not served by Maven Central): called members only.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
