/*
 * Holds one drawable's placement on a card: IDs, name, size, color, position, type, angle, scale,
 * opacity and a float array. Gson maps each field to the JSON key in its @SerializedName.
 * Parcelable lets an instance travel in a Parcel: writeToParcel writes the fields in one order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order. clone
 * gives a copy whose values array is separate. The getters and setters read and write the fields
 * directly.
 */
package com.xiaopo.flying.sticker.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DrawableDatum implements Cloneable, Parcelable {

    /**
     * The Android framework calls createFromParcel to rebuild an instance from a Parcel. newArray
     * only allocates an empty array of the given size.
     */
    public static final Creator<DrawableDatum> CREATOR = new Creator<DrawableDatum>() {
        @Override
        public DrawableDatum createFromParcel(Parcel source) {
            return new DrawableDatum(source);
        }

        @Override
        public DrawableDatum[] newArray(int size) {
            return new DrawableDatum[size];
        }
    };

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("cardId")
    @Expose
    private int cardId;

    @SerializedName("cardRowId")
    @Expose
    private int cardRowId;

    /*StickerId of Drawable*/
    @SerializedName("stickerId")
    @Expose
    private int stickerId;

    /*Drawable Name*/
    @SerializedName("drawableName")
    @Expose
    private String drawableName;

    /**
     * A Boolean rather than boolean so it can hold null. The initializer runs in both
     * constructors, so it starts true. When Gson builds an object through the no-argument
     * constructor and the JSON lacks this key, it stays true. The Parcel constructor overwrites
     * it.
     */
    @SerializedName("isDrawableResource")
    @Expose
    private Boolean isDrawableResource = true;

    /*Drawable Width*/
    @SerializedName("drawableWidth")
    @Expose
    private int drawableWidth;

    /*Drawable Height*/
    @SerializedName("drawableHeight")
    @Expose
    private int drawableHeight;

    /*Drawable Color*/
    @SerializedName("drawableColor")
    @Expose
    private String drawableColor;

    /*Drawable Position X*/
    @SerializedName("drawablePositionX")
    @Expose
    private int drawablePositionX;

    /*Drawable Position Y*/
    @SerializedName("drawablePositionY")
    @Expose
    private int drawablePositionY;

    @SerializedName("drawableType")
    @Expose
    private String drawableType;

    @SerializedName("angle")
    @Expose
    private int angle;

    @SerializedName("scale")
    @Expose
    private float scale;

    /**
     * opacity and values are public, so other code can change them without going through the
     * setters.
     */
    @SerializedName("opacity")
    @Expose
    public int opacity;

    @SerializedName("values")
    @Expose
    public float[] values;

    /**
     * Gives values nine zeroed slots, so a freshly built object never has a null array; a setter,
     * JSON or Parcel data may later replace it.
     */
    public DrawableDatum() {
        values = new float[9];
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later read and corrupts the rebuilt object.
     */
    protected DrawableDatum(Parcel in) {
        this.id = in.readInt();
        this.cardId = in.readInt();
        this.cardRowId = in.readInt();
        this.stickerId = in.readInt();
        this.drawableName = in.readString();
        byte tmpIsDrawableResource = in.readByte();
        // Decodes the byte written by writeToParcel: 0 becomes null, 1 becomes true, and any other
        // value becomes false.
        this.isDrawableResource = tmpIsDrawableResource == 0 ? null : tmpIsDrawableResource == 1;
        this.drawableWidth = in.readInt();
        this.drawableHeight = in.readInt();
        this.drawableColor = in.readString();
        this.drawablePositionX = in.readInt();
        this.drawablePositionY = in.readInt();
        this.drawableType = in.readString();
        this.angle = in.readInt();
        this.scale = in.readFloat();
        this.opacity = in.readInt();
        // createFloatArray builds a new array from the Parcel, so the rebuilt object does not
        // share an array with the one that was written.
        this.values = in.createFloatArray();
    }

    /**
     * super.clone already copies every field; the setter calls reassign the same values and change
     * nothing. The values array is copied, so editing one does not edit the other.
     */
    @NonNull
    @Override
    public DrawableDatum clone() throws CloneNotSupportedException {
        DrawableDatum object = (DrawableDatum) super.clone();
        object.setDrawablePositionX(drawablePositionX);
        object.setDrawablePositionY(drawablePositionY);
        object.setDrawableName(drawableName);
        object.setDrawableType(drawableType);
        object.setAngle(angle);
        object.setIsDrawableResource(isDrawableResource);
        object.setDrawableName(drawableName);
        object.setDrawableWidth(drawableWidth);
        object.setDrawableHeight(drawableHeight);
        object.setDrawableColor(drawableColor);
        object.setValues(values == null ? null : values.clone());
        return object;
    }

    public int getAngle() {
        return angle;
    }

    public int getCardId() {
        return cardId;
    }

    public int getCardRowId() {
        return cardRowId;
    }

    public String getDrawableColor() {
        return drawableColor;
    }

    public int getDrawableHeight() {
        return drawableHeight;
    }

    public String getDrawableName() {
        return drawableName;
    }

    public int getDrawablePositionX() {
        return drawablePositionX;
    }

    public int getDrawablePositionY() {
        return drawablePositionY;
    }

    public String getDrawableType() {
        return drawableType;
    }

    public int getDrawableWidth() {
        return drawableWidth;
    }

    public int getId() {
        return id;
    }

    public Boolean getIsDrawableResource() {
        return isDrawableResource;
    }

    public int getOpacity() {
        return opacity;
    }

    public float getScale() {
        return scale;
    }

    public int getStickerId() {
        return stickerId;
    }

    /**
     * Returns the array itself, not a copy, so writing into it changes this object.
     */
    public float[] getValues() {
        return values;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCardRowId(int cardRowId) {
        this.cardRowId = cardRowId;
    }

    public void setDrawableColor(String drawableColor) {
        this.drawableColor = drawableColor;
    }

    public void setDrawableHeight(int drawableHeight) {
        this.drawableHeight = drawableHeight;
    }

    public void setDrawableName(String drawableName) {
        this.drawableName = drawableName;
    }

    public void setDrawablePositionX(int drawablePositionX) {
        this.drawablePositionX = drawablePositionX;
    }

    public void setDrawablePositionY(int drawablePositionY) {
        this.drawablePositionY = drawablePositionY;
    }

    public void setDrawableType(String drawableType) {
        this.drawableType = drawableType;
    }

    public void setDrawableWidth(int drawableWidth) {
        this.drawableWidth = drawableWidth;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDrawableResource(Boolean isDrawableResource) {
        this.isDrawableResource = isDrawableResource;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setStickerId(int stickerId) {
        this.stickerId = stickerId;
    }

    /**
     * Stores the given reference without copying it; clone passes a copied array here so the two
     * objects stay apart.
     */
    public void setValues(float[] values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.cardId);
        dest.writeInt(this.cardRowId);
        dest.writeInt(this.stickerId);
        dest.writeString(this.drawableName);
        // Encodes the nullable Boolean as a byte: null writes 0, true writes 1 and false writes 2,
        // which the Parcel constructor reads back as false.
        dest.writeByte(this.isDrawableResource == null ? 0 : this.isDrawableResource ? (byte) 1 : (byte) 2);
        dest.writeInt(this.drawableWidth);
        dest.writeInt(this.drawableHeight);
        dest.writeString(this.drawableColor);
        dest.writeInt(this.drawablePositionX);
        dest.writeInt(this.drawablePositionY);
        dest.writeString(this.drawableType);
        dest.writeInt(this.angle);
        dest.writeFloat(this.scale);
        dest.writeInt(this.opacity);
        // writeFloatArray stores the length and then each element, which createFloatArray in the
        // Parcel constructor reads back as the last item.
        dest.writeFloatArray(this.values);
    }
}
