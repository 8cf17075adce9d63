package cn.garnobex.androidcharts.entity;

/**
 * One point of a LineEntity. A point that is not shown ends the segment leading to it; points are
 * shown unless told otherwise.
 */
public class LineData {

    private double value;
    private boolean shown = true;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
