/*
 * Holds the state of one text element on a card: its content, styling, shadow, placement and
 * transform values, plus the card and sticker ids it belongs to. The object moves in two ways.
 * Gson maps each exposed field to the JSON key in its annotation. The Parcelable side writes and
 * reads every field in one fixed order so the object can travel in an Android Parcel. clone makes
 * an independent copy through the setters and gives the copy a separate values array, while the
 * getters and setters only read and store fields.
 */
package com.xiaopo.flying.sticker.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextDatum implements Cloneable, Parcelable {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("cardId")
    private int cardId;
    @Expose
    @SerializedName("cardRowId")
    private int cardRowId;
    @Expose
    @SerializedName("stickerId")
    private int stickerId;
    @Expose
    @SerializedName("textType")
    private String textType;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("textPositionX")
    private int textPositionX;
    @Expose
    @SerializedName("textPositionY")
    private int textPositionY;
    @Expose
    @SerializedName("textSize")
    private float textSize;
    @Expose
    @SerializedName("textAngle")
    private int textAngle;
    @Expose
    @SerializedName("scale")
    private float scale;
    @Expose
    @SerializedName("textColor")
    private String textColor;
    @Expose
    @SerializedName("textLetterSpacing")
    private float textLetterSpacing;
    @Expose
    @SerializedName("textLineSpacing")
    private int textLineSpacing;
    @Expose
    @SerializedName("textOpacity")
    private int textOpacity;
    @Expose
    @SerializedName("textTypeface")
    private String textTypeface;
    @Expose
    @SerializedName("textAlign")
    private String textAlign = "Left";
    @Expose
    @SerializedName("textPosition")
    private String textPosition = "Left";
    /**
     * The style flags use boxed Boolean so a missing value (null) stays distinct from false;
     * writeToParcel and the Parcel constructor keep all three states.
     */
    @Expose
    @SerializedName("isSkew")
    private Boolean isSkew;
    @Expose
    @SerializedName("isStrikeThru")
    private Boolean isStrikeThru;
    @Expose
    @SerializedName("isBold")
    private Boolean isBold;
    @Expose
    @SerializedName("isUnderline")
    private Boolean isUnderline;
    @Expose
    @SerializedName("isItalic")
    private Boolean isItalic;
    @Expose
    @SerializedName("hasShadow")
    private Boolean hasShadow;
    @Expose
    @SerializedName("textShadowColor")
    private String textShadowColor;
    @Expose
    @SerializedName("textShadowDistance")
    private float textShadowDistance;
    @Expose
    @SerializedName("textShadowRadius")
    private int textShadowRadius;
    @Expose
    @SerializedName("lineSpacingMultiplier")
    private int lineSpacingMultiplier;


    /**
     * Public, so other code can change the array in place without going through setValues;
     * getValues hands out this same array, and only clone and a Parcel round trip produce a
     * separate one.
     */
    @Expose
    @SerializedName("values")
    public float[] values;

    @Expose
    @SerializedName("maxLines")
    private int maxLines;
    @Expose
    @SerializedName("maxWidth")
    private int maxWidth;

    @Expose
    @SerializedName("isCustomSticker")
    private boolean isCustomSticker;

    /**
     * Gson uses a no-argument constructor when one exists, so the "Left" defaults and the
     * nine-slot values array survive for JSON that omits those keys; keys that are present
     * overwrite them.
     */
    public TextDatum() {
        // Starts as nine zeros rather than null, so code reading getValues right after
        // construction gets an array.
        values = new float[9];

    }


    /**
     * Must read in exactly the order and types that writeToParcel writes; adding, removing or
     * reordering a field on one side only shifts every later read onto the wrong bytes. Field
     * initializers still run first, so textAlign and textPosition briefly hold "Left" before the
     * parcel's value, null included, replaces them.
     */
    protected TextDatum(Parcel in) {
        id = in.readInt();
        cardId = in.readInt();
        cardRowId = in.readInt();
        stickerId = in.readInt();
        textType = in.readString();
        text = in.readString();
        textPositionX = in.readInt();
        textPositionY = in.readInt();
        textSize = in.readFloat();
        textAngle = in.readInt();
        scale = in.readFloat();
        textColor = in.readString();
        textLetterSpacing = in.readFloat();
        textLineSpacing = in.readInt();
        textOpacity = in.readInt();
        textTypeface = in.readString();
        textAlign = in.readString();
        textPosition = in.readString();
        // Reverses the writer's byte code: 0 restores null, 1 gives true, and any other byte,
        // normally 2, gives false.
        byte tmpIsSkew = in.readByte();
        isSkew = tmpIsSkew == 0 ? null : tmpIsSkew == 1;
        byte tmpIsStrikeThru = in.readByte();
        isStrikeThru = tmpIsStrikeThru == 0 ? null : tmpIsStrikeThru == 1;
        byte tmpIsBold = in.readByte();
        isBold = tmpIsBold == 0 ? null : tmpIsBold == 1;
        byte tmpIsUnderline = in.readByte();
        isUnderline = tmpIsUnderline == 0 ? null : tmpIsUnderline == 1;
        byte tmpIsItalic = in.readByte();
        isItalic = tmpIsItalic == 0 ? null : tmpIsItalic == 1;
        byte tmpHasShadow = in.readByte();
        hasShadow = tmpHasShadow == 0 ? null : tmpHasShadow == 1;
        textShadowColor = in.readString();
        textShadowDistance = in.readFloat();
        textShadowRadius = in.readInt();
        lineSpacingMultiplier = in.readInt();
        // createFloatArray returns null when a null array was written, and otherwise an array of
        // the written length, which need not be nine.
        values = in.createFloatArray();
        maxLines = in.readInt();
        maxWidth = in.readInt();
        // This flag is primitive and written as 1 or 0, so any nonzero byte reads back as true.
        isCustomSticker = in.readByte() != 0;
    }

    /**
     * Builds the copy through the no-argument constructor and setters instead of super.clone, and
     * nothing in the body throws the declared CloneNotSupportedException. id and cardRowId are not
     * copied and stay 0 in the copy; every other field carries over. Strings and Booleans are
     * shared by reference, which cannot make the two objects diverge because both types are
     * immutable.
     */
    @Override
    public TextDatum clone() throws CloneNotSupportedException {
        // The fresh instance starts with its own nine-zero values array, which setValues below
        // replaces with a copy of this object's array.
        TextDatum textDatum = new TextDatum();
        textDatum.setCardId(getCardId());
        textDatum.setStickerId(getStickerId());
        textDatum.setTextType(getTextType());
        textDatum.setText(getText());
        textDatum.setTextPositionX(getTextPositionX());
        textDatum.setTextPositionY(getTextPositionY());
        textDatum.setTextSize(getTextSize());
        textDatum.setTextAngle(getTextAngle());
        textDatum.setScale(getScale());
        textDatum.setTextColor(getTextColor());
        textDatum.setLineSpacingMultiplier(getLineSpacingMultiplier());
        textDatum.setTextLetterSpacing(getTextLetterSpacing());
        textDatum.setTextLineSpacing(getTextLineSpacing());
        textDatum.setTextOpacity(getTextOpacity());
        textDatum.setIsBold(getIsBold());

        textDatum.setIsSkew(getIsSkew());
        textDatum.setTextTypeface(getTextTypeface());
        textDatum.setHasShadow(getHasShadow());
        textDatum.setTextShadowRadius(getTextShadowRadius());
        textDatum.setTextShadowColor(getTextShadowColor());
        textDatum.setTextShadowDistance(getTextShadowDistance());
        textDatum.setIsStrikeThru(getIsStrikeThru());
        textDatum.setIsItalic(getIsItalic());
        textDatum.setIsUnderline(getIsUnderline());
        textDatum.setTextAlign(getTextAlign());
        textDatum.setTextPosition(getTextPosition());
        // setValues stores the reference, so the clone gets its own copy of the values array.
        textDatum.setValues(getValues() == null ? null : getValues().clone());
        textDatum.setMaxLines(getMaxLines());
        textDatum.setMaxWidth(getMaxWidth());
        textDatum.setIsCustomSticker(getIsCustomSticker());

        return textDatum;
    }

    /**
     * The sequence of writes here is the wire format that the Parcel constructor mirrors, so both
     * methods must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(cardId);
        dest.writeInt(cardRowId);
        dest.writeInt(stickerId);
        dest.writeString(textType);
        dest.writeString(text);
        dest.writeInt(textPositionX);
        dest.writeInt(textPositionY);
        dest.writeFloat(textSize);
        dest.writeInt(textAngle);
        dest.writeFloat(scale);
        dest.writeString(textColor);
        dest.writeFloat(textLetterSpacing);
        dest.writeInt(textLineSpacing);
        dest.writeInt(textOpacity);
        dest.writeString(textTypeface);
        dest.writeString(textAlign);
        dest.writeString(textPosition);
        // Nullable flags are stored as 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (isSkew == null ? 0 : isSkew ? 1 : 2));
        dest.writeByte((byte) (isStrikeThru == null ? 0 : isStrikeThru ? 1 : 2));
        dest.writeByte((byte) (isBold == null ? 0 : isBold ? 1 : 2));
        dest.writeByte((byte) (isUnderline == null ? 0 : isUnderline ? 1 : 2));
        dest.writeByte((byte) (isItalic == null ? 0 : isItalic ? 1 : 2));
        dest.writeByte((byte) (hasShadow == null ? 0 : hasShadow ? 1 : 2));
        dest.writeString(textShadowColor);
        dest.writeFloat(textShadowDistance);
        dest.writeInt(textShadowRadius);
        dest.writeInt(lineSpacingMultiplier);
        // writeFloatArray records the length before the elements, and a null array is written as a
        // marker that createFloatArray turns back into null.
        dest.writeFloatArray(values);
        dest.writeInt(maxLines);
        dest.writeInt(maxWidth);
        // Only two byte values are needed here because isCustomSticker is a primitive and cannot
        // be null, unlike the flags above.
        dest.writeByte((byte) (isCustomSticker ? 1 : 0));
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content this bitmask
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcel machinery looks up this public static CREATOR field by name to rebuild
     * TextDatum objects. createFromParcel hands the Parcel to the protected constructor, which
     * reads from the Parcel's current position.
     */
    public static final Creator<TextDatum> CREATOR = new Creator<TextDatum>() {
        @Override
        public TextDatum createFromParcel(Parcel in) {
            return new TextDatum(in);
        }

        @Override
        public TextDatum[] newArray(int size) {
            return new TextDatum[size];
        }
    };

    public int getCardId() {
        return this.cardId;
    }

    public int getCardRowId() {
        return this.cardRowId;
    }

    public Boolean getHasShadow() {
        return this.hasShadow;
    }

    public int getId() {
        return this.id;
    }

    /**
     * May return null; assigning the result to a boolean or testing it directly in an if then
     * throws a NullPointerException, so callers need a null check first.
     */
    public Boolean getIsBold() {
        return this.isBold;
    }

    /**
     * Unlike the style flags, this is a primitive that defaults to false and is never null.
     */
    public boolean getIsCustomSticker() {
        return this.isCustomSticker;
    }

    public Boolean getIsItalic() {
        return this.isItalic;
    }

    public Boolean getIsSkew() {
        return this.isSkew;
    }

    public Boolean getIsStrikeThru() {
        return this.isStrikeThru;
    }

    public Boolean getIsUnderline() {
        return this.isUnderline;
    }

    public int getLineSpacingMultiplier() {
        return this.lineSpacingMultiplier;
    }

    public int getMaxLines() {
        return this.maxLines;
    }

    public int getMaxWidth() {
        return this.maxWidth;
    }

    public float getScale() {
        return this.scale;
    }

    public int getStickerId() {
        return this.stickerId;
    }

    public String getText() {
        return this.text;
    }

    public String getTextAlign() {
        return this.textAlign;
    }

    public int getTextAngle() {
        return this.textAngle;
    }

    public String getTextColor() {
        return this.textColor;
    }

    public float getTextLetterSpacing() {
        return this.textLetterSpacing;
    }

    public int getTextLineSpacing() {
        return this.textLineSpacing;
    }

    public int getTextOpacity() {
        return this.textOpacity;
    }

    public String getTextPosition() {
        return this.textPosition;
    }

    public int getTextPositionX() {
        return this.textPositionX;
    }

    public int getTextPositionY() {
        return this.textPositionY;
    }

    public String getTextShadowColor() {
        return this.textShadowColor;
    }

    public float getTextShadowDistance() {
        return this.textShadowDistance;
    }

    public int getTextShadowRadius() {
        return this.textShadowRadius;
    }

    public float getTextSize() {
        return this.textSize;
    }

    public String getTextType() {
        return this.textType;
    }

    public String getTextTypeface() {
        return this.textTypeface;
    }

    /**
     * Returns the stored array itself, so writing to its elements changes this object directly,
     * and changes made through the public field show up here.
     */
    public float[] getValues() {
        return this.values;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCardRowId(int cardRowId) {
        this.cardRowId = cardRowId;
    }

    public void setHasShadow(Boolean hasShadow) {
        this.hasShadow = hasShadow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsBold(Boolean bold) {
        this.isBold = bold;
    }

    public void setIsCustomSticker(boolean customSticker) {
        this.isCustomSticker = customSticker;
    }

    public void setIsItalic(Boolean italic) {
        this.isItalic = italic;
    }

    public void setIsSkew(Boolean skew) {
        this.isSkew = skew;
    }

    public void setIsStrikeThru(Boolean strikeThru) {
        this.isStrikeThru = strikeThru;
    }

    public void setIsUnderline(Boolean underline) {
        this.isUnderline = underline;
    }

    public void setLineSpacingMultiplier(int lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }


    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setStickerId(int stickerId) {
        this.stickerId = stickerId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public void setTextAngle(int textAngle) {
        this.textAngle = textAngle;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextLetterSpacing(float textLetterSpacing) {
        this.textLetterSpacing = textLetterSpacing;
    }

    public void setTextLineSpacing(int textLineSpacing) {
        this.textLineSpacing = textLineSpacing;
    }

    public void setTextOpacity(int textOpacity) {
        this.textOpacity = textOpacity;
    }

    public void setTextPosition(String textPosition) {
        this.textPosition = textPosition;
    }

    public void setTextPositionX(int textPositionX) {
        this.textPositionX = textPositionX;
    }

    public void setTextPositionY(int textPositionY) {
        this.textPositionY = textPositionY;
    }

    public void setTextShadowColor(String textShadowColor) {
        this.textShadowColor = textShadowColor;
    }

    public void setTextShadowDistance(float textShadowDistance) {
        this.textShadowDistance = textShadowDistance;
    }

    public void setTextShadowRadius(int textShadowRadius) {
        this.textShadowRadius = textShadowRadius;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextType(String textType) {
        this.textType = textType;
    }

    public void setTextTypeface(String textTypeface) {
        this.textTypeface = textTypeface;
    }

    /**
     * Keeps the caller's array, so later edits the caller makes to it also change this object.
     */
    public void setValues(float[] values) {
        this.values = values;
    }
}
