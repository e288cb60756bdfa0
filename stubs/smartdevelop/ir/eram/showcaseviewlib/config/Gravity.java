package smartdevelop.ir.eram.showcaseviewlib.config;

/** Stand-in for ShowCaseView's Gravity (see GuideView). */
public enum Gravity {
    auto, center
}
