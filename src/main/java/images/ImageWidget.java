/*
 * Draws a graphic.Image's texture region as a scene2d Image that can be mirrored on either axis.
 * Around the region it draws the owner's effects, inactive ones first and active ones last. Each
 * effect gets the widget's center and combined alpha, so it lines up with the region and fades
 * with it.
 */
package images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import widgets.Widget;

/**
 * Draws the region of a graphic.Image, mirrored when flipped, with the image's attached effects
 * before (inactive ones) and after (active ones).
 */
public class ImageWidget extends Image implements Widget {
    public final graphic.Image owner;
    public final TextureRegion region;
    public boolean flippedX, flippedY;

    public ImageWidget(TextureRegion region, graphic.Image owner) {
        super(region);
        this.region = region;
        this.owner = owner;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Taken before drawing so both effect passes share one center, even when the region is
        // mirrored.
        float centerX = getX(Align.center), centerY = getY(Align.center);
        float alpha = getColor().a * parentAlpha;
        owner.drawInactiveActions(batch, centerX, centerY, alpha);
        // Image's own draw cannot mirror, so a flipped draw goes straight to the batch. A negated
        // scale about an origin at half width and height mirrors the region in place, for example
        // scaleX 1 becomes -1 when flippedX is set.
        if (flippedX || flippedY) {
            Color color = getColor();
            batch.setColor(color.r, color.g, color.b, alpha);
            batch.draw(region, getX(), getY(), getWidth() / 2f, getHeight() / 2f, getWidth(), getHeight(),
                flippedX ? -getScaleX() : getScaleX(), flippedY ? -getScaleY() : getScaleY(), getRotation());
        } else {
            super.draw(batch, parentAlpha);
        }
        owner.drawActiveActions(batch, centerX, centerY, alpha);
    }

    @Override
    public void setFlippedX(boolean flipped) {
        flippedX = flipped;
    }

    @Override
    public boolean isFlippedX() {
        return flippedX;
    }

    @Override
    public void setFlippedY(boolean flipped) {
        flippedY = flipped;
    }
}
