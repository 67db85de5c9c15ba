// Plain stand-in for MPAndroidChart's Highlight: a selected value, as handed to the listener and marker
// (nothing here reads it, so it holds nothing).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
