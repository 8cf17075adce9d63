package cn.garnobex.androidcharts.entity;

import java.util.List;

/**
 * One line of a chart: its title, colour and points. A line is displayed unless told otherwise.
 */
public class LineEntity {

    private String title;
    private int lineColor;
    private List<LineData> lineData;
    private boolean display = true;

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public List<LineData> getLineData() {
        return lineData;
    }

    public void setLineData(List<LineData> lineData) {
        this.lineData = lineData;
    }

    public boolean isDisplay() {
        return display;
    }
}
