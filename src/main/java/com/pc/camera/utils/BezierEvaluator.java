/*
 * Gives a property animator points on a cubic Bezier curve. Start and end come from the animator,
 * and the two control points are fixed in the constructor.
 */
package com.pc.camera.utils;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 贝塞尔曲线生成坐标TypeEvaluator
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    /** 由于三阶贝塞尔曲线是由4个点决定，
     * 在属性动画中初始点和结束点就是曲线起点和终点，
     * 所以传入2个中间点就够了
     */
    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }


    /**
     * @param t         执行曲线的完成度
     * @param startF    起点
     * @param endF      终点
     * @return 曲线上对应的坐标点
     */
    @Override
    public PointF evaluate(float t, PointF startF, PointF endF) {
        float x = 1 - t;
        PointF point = new PointF();
        // Cubic Bezier weights for each axis. For example, at t = 0.5 the start and end each weigh
        // 0.125 and each control point weighs 0.375.
        point.x = startF.x * (x * x * x) + 3 * pointF1.x * (x * x) * t + 3 * pointF2.x * x * (t * t)
                + endF.x * (t * t * t);
        point.y = startF.y * (x * x * x) + 3 * pointF1.y * (x * x) * t + 3 * pointF2.y * x * (t * t)
                + endF.y * (t * t * t);
        return point;
    }
}
