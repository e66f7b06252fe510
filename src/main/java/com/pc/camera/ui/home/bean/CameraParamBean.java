/*
 * Carries one camera preset: many int adjustment values named after facial features and skin tone,
 * a template name, a preview image string, a filter type, colour and opacity settings, and a
 * selection flag. It implements MultiItemEntity so a BaseMultiItemQuickAdapter can choose its row
 * layout. It implements Serializable so a whole preset can pass through Java serialization, for
 * example as an Intent extra. Every accessor is a plain getter or setter with no range checks or
 * conversion. Until set, ints read 0, strings read null and isSelect reads false.
 */
package com.pc.camera.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CameraParamBean implements Serializable, MultiItemEntity {
    /**
     * The only item type this bean reports, so the adapter showing these rows must register a
     * layout under 0.
     */
    public static final int NEWS = 0;
    /**
     * setItemType writes this field, but nothing in this class reads it, because getItemType
     * returns NEWS.
     */
    private int itemType ;

    /**
     * The adjustment values from whitening down to brightness are stored exactly as set; no range
     * is enforced here, so negative or very large values pass through unchanged.
     */
    private int whitening;
    private int thinNose;
    private int thinJawbone;
    private int thinFace;
    private int thinCheekbone;
    private int temple;
    /**
     * tmpName, previewImg and filterType are free-form strings, null until set; previewImg is held
     * as a string, not as a loaded image.
     */
    private String tmpName;
    private int tilt;
    private int stats;
    private int smartFace;
    private int ruddy;
    private String previewImg;
    private int philtrum;
    /**
     * paramValue is a separate int alongside the named adjustments, and nothing in this class
     * links it to any of them.
     */
    private int paramValue;
    private int nose;
    private int narrowFace;
    private int mouthShape;
    private int mountainRoot;
    private int moulting;
    private int longNose;
    /**
     * id is stored as set; because equals is not overridden, two beans with the same id are still
     * different objects.
     */
    private int id;
    private int head;
    private int hairline;
    private String filterType;
    private int eyeDistance;
    private int eye;
    private int distinct;
    private int crowd;
    private int cornersOfTheMouth;
    private int chin;
    private int canthus;
    private int brightness;
    /**
     * UI selection state is kept on the bean itself, and serialization carries it too because the
     * field is not transient.
     */
    private boolean isSelect;
    /**
     * color and maskColor are strings and opacity is an int, all stored without parsing or
     * validation, so a malformed colour string shows up only where it is used.
     */
    private String color;
    private int opacity;
    private String maskColor;
    /**
     * Each getter returns the field directly; all values are primitives or immutable strings, so
     * callers cannot change the bean through a returned value.
     */
    public int getWhitening() {
        return whitening;
    }

    public void setWhitening(int whitening) {
        this.whitening = whitening;
    }

    public int getThinNose() {
        return thinNose;
    }

    public void setThinNose(int thinNose) {
        this.thinNose = thinNose;
    }

    public int getThinJawbone() {
        return thinJawbone;
    }

    public void setThinJawbone(int thinJawbone) {
        this.thinJawbone = thinJawbone;
    }

    public int getThinFace() {
        return thinFace;
    }

    public void setThinFace(int thinFace) {
        this.thinFace = thinFace;
    }

    public int getThinCheekbone() {
        return thinCheekbone;
    }

    public void setThinCheekbone(int thinCheekbone) {
        this.thinCheekbone = thinCheekbone;
    }

    public int getTemple() {
        return temple;
    }

    public void setTemple(int temple) {
        this.temple = temple;
    }

    public String getTmpName() {
        return tmpName;
    }

    public void setTmpName(String tmpName) {
        this.tmpName = tmpName;
    }

    public int getTilt() {
        return tilt;
    }

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }

    public int getStats() {
        return stats;
    }

    public void setStats(int stats) {
        this.stats = stats;
    }

    public int getSmartFace() {
        return smartFace;
    }

    public void setSmartFace(int smartFace) {
        this.smartFace = smartFace;
    }

    public int getRuddy() {
        return ruddy;
    }

    public void setRuddy(int ruddy) {
        this.ruddy = ruddy;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public void setPreviewImg(String previewImg) {
        this.previewImg = previewImg;
    }

    public int getPhiltrum() {
        return philtrum;
    }

    public void setPhiltrum(int philtrum) {
        this.philtrum = philtrum;
    }

    public int getParamValue() {
        return paramValue;
    }

    public void setParamValue(int paramValue) {
        this.paramValue = paramValue;
    }

    public int getNose() {
        return nose;
    }

    public void setNose(int nose) {
        this.nose = nose;
    }

    public int getNarrowFace() {
        return narrowFace;
    }

    public void setNarrowFace(int narrowFace) {
        this.narrowFace = narrowFace;
    }

    public int getMouthShape() {
        return mouthShape;
    }

    public void setMouthShape(int mouthShape) {
        this.mouthShape = mouthShape;
    }

    public int getMountainRoot() {
        return mountainRoot;
    }

    public void setMountainRoot(int mountainRoot) {
        this.mountainRoot = mountainRoot;
    }

    public int getMoulting() {
        return moulting;
    }

    public void setMoulting(int moulting) {
        this.moulting = moulting;
    }

    public int getLongNose() {
        return longNose;
    }

    public void setLongNose(int longNose) {
        this.longNose = longNose;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHead() {
        return head;
    }

    public void setHead(int head) {
        this.head = head;
    }

    public int getHairline() {
        return hairline;
    }

    public void setHairline(int hairline) {
        this.hairline = hairline;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public int getEyeDistance() {
        return eyeDistance;
    }

    public void setEyeDistance(int eyeDistance) {
        this.eyeDistance = eyeDistance;
    }

    public int getEye() {
        return eye;
    }

    public void setEye(int eye) {
        this.eye = eye;
    }

    public int getDistinct() {
        return distinct;
    }

    public void setDistinct(int distinct) {
        this.distinct = distinct;
    }

    public int getCrowd() {
        return crowd;
    }

    public void setCrowd(int crowd) {
        this.crowd = crowd;
    }

    public int getCornersOfTheMouth() {
        return cornersOfTheMouth;
    }

    public void setCornersOfTheMouth(int cornersOfTheMouth) {
        this.cornersOfTheMouth = cornersOfTheMouth;
    }

    public int getChin() {
        return chin;
    }

    public void setChin(int chin) {
        this.chin = chin;
    }

    public int getCanthus() {
        return canthus;
    }

    public void setCanthus(int canthus) {
        this.canthus = canthus;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    /**
     * The adapter calls this to pick the row layout; it returns the constant NEWS (0) whatever
     * setItemType stored.
     */
    @Override
    public int getItemType() {
        return NEWS;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Because the accessors are named isSelect and setSelect, bean-style tools see this property
     * as select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public String getMaskColor() {
        return maskColor;
    }

    public void setMaskColor(String maskColor) {
        this.maskColor = maskColor;
    }
}
