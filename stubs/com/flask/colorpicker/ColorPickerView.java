// Stand-in for the QuadFlask colour picker (not served by Maven Central): called members only.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
