/*
 * Copies each curve edit from the touch view into the bar's filter. The channel carried with the
 * data picks which of the four control-point sets is replaced. A render is requested after every
 * call, even when the channel matches none of them.
 */
package photogrid.photoeditor.makeupsticker.square.curve;

class CurveTouchCallback implements AdjustCurveTouchView.CurveTouchEventCallBack {
    final CurveAdjustBar bar;

    CurveTouchCallback(CurveAdjustBar bar) {
        this.bar = bar;
    }

    @Override
    public void onCurveChanged(CurveChannelData data) {
        AdjustCurveTouchView.CurveColor channel = data.getColor();
        if (channel == AdjustCurveTouchView.CurveColor.RGB) {
            bar.filter.setRgbCompositeControlPoints(data.getCurvePoints());
        } else if (channel == AdjustCurveTouchView.CurveColor.Red) {
            bar.filter.setRedControlPoints(data.getCurvePoints());
        } else if (channel == AdjustCurveTouchView.CurveColor.Green) {
            bar.filter.setGreenControlPoints(data.getCurvePoints());
        } else if (channel == AdjustCurveTouchView.CurveColor.Blue) {
            bar.filter.setBlueControlPoints(data.getCurvePoints());
        }
        bar.imageView.requestRender();
    }
}
