/*
 * Base for the rs events: each one stores a numeric type code from RsType, a creation timestamp,
 * and optional asset fields that subclasses set directly or callers set through setters. Fields
 * carry Gson's @Expose and @SerializedName, so they are written under the given JSON keys, and a
 * Gson built with excludeFieldsWithoutExposeAnnotation writes only these annotated fields.
 */
package com.zenlera.core.api.events.rs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class BaseRsEvent {

    @Expose
    @SerializedName("type")
    protected Integer type;

    @Expose
    @SerializedName("ts")
    protected Long ts;

    @Expose
    @SerializedName("assetId")
    protected Long assetId;

    @Expose
    @SerializedName("contentInstanceId")
    protected Long contentInstanceId;

    @Expose
    @SerializedName("itemType")
    protected String itemType;

    @Expose
    @SerializedName("usecaseId")
    protected String usecaseId;

    @Expose
    @SerializedName("assetPosition")
    protected Integer assetPosition;

    @Expose
    @SerializedName("recommendationId")
    protected String recommendationId;

    public BaseRsEvent(RsType rsType) {
        // rsType must be non-null; the stored code is RsType's explicit number, not its ordinal.
        type = rsType.getType();
        // Whole Unix seconds by integer division, so 12999 ms becomes 12; the value is taken once,
        // at construction.
        ts = System.currentTimeMillis() / 1000;
    }

    public Integer getType() {
        return type;
    }

    public Long getTs() {
        return ts;
    }

    public Long getAssetId() {
        return assetId;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    public Long getContentInstanceId() {
        return contentInstanceId;
    }

    public void setContentInstanceId(Long contentInstanceId) {
        this.contentInstanceId = contentInstanceId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getUsecaseId() {
        return usecaseId;
    }

    public void setUsecaseId(String usecaseId) {
        this.usecaseId = usecaseId;
    }

    public Integer getAssetPosition() {
        return assetPosition;
    }

    public void setAssetPosition(Integer assetPosition) {
        this.assetPosition = assetPosition;
    }

    public String getRecommendationId() {
        return recommendationId;
    }

    public void setRecommendationId(String recommendationId) {
        this.recommendationId = recommendationId;
    }
}
