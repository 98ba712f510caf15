/*
 * createLayout copies a PhotoLayout$Info into a StepLayout: the step list, paddingLeft as padding,
 * borderWidth as radian, and color. StepLayout's arrangeLines replays those steps, in their
 * recorded order, through ZaldaTro's addLine, addCross and cutGrid.
 */
package encoder;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.layer.slant.ZaldaTro;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.grid.PhotoLayout$Info;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.grid.PhotoLayout$Step;

import java.util.ArrayList;

import grid.CollageLayout;

/**
 * Builds a new collage layout from the steps another layout recorded, so a layout shown as a
 * small preview can be laid out again, apart, at the editor's size.
 */
public final class BitmapEncoder {
    private BitmapEncoder() {
    }

    public static CollageLayout createLayout(PhotoLayout$Info info) {
        // The steps are copied, so later changes to info.photos do not reach this layout. A null
        // list gives an empty one, and arrangeLines then adds no lines.
        StepLayout layout = new StepLayout(info.photos == null ? new ArrayList<>() : new ArrayList<>(info.photos));
        layout.padding = info.paddingLeft;
        layout.radian = info.borderWidth;
        layout.color = info.color;
        return layout;
    }

    /** Replays recorded cuts in their order. */
    static final class StepLayout extends ZaldaTro {
        private final ArrayList<PhotoLayout$Step> recorded;

        StepLayout(ArrayList<PhotoLayout$Step> recorded) {
            this.recorded = recorded;
        }

        @Override
        public void arrangeLines() {
            // This is an index loop rather than for-each because a cross step consumes the step
            // after it by advancing i.
            for (int i = 0; i < recorded.size(); i++) {
                PhotoLayout$Step step = recorded.get(i);
                // step.count holds the kind of step.
                switch (step.count) {
                    case STEP_LINE:
                        addLine(step.ratio, step.weight, step.index, step.rows);
                        break;
                    case STEP_CROSS:
                        // The vertical line's ratios follow in the next step.
                        PhotoLayout$Step vertical = recorded.get(++i);
                        addCross(step.ratio, step.weight, vertical.ratio, vertical.weight, step.index);
                        break;
                    case STEP_GRID:
                        cutGrid(step.index, step.rows, step.columns);
                        break;
                    // Steps of any other kind are skipped.
                    default:
                        break;
                }
            }
        }
    }
}
