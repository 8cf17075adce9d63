package cn.garnobex.androidcharts.entity;

/**
 * One point of a LineEntity. A point that is not shown ends the segment leading to it; points are
 * shown unless told otherwise.
 */
public class LineData {

    private double value;
    private boolean isshow = true;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public boolean isIsshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }
}
