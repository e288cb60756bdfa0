package smartdevelop.ir.eram.showcaseviewlib.config;

/** Stand-in for ShowCaseView's DismissType (see GuideView). */
public enum DismissType {
    outside, anywhere, targetView, selfView
}
