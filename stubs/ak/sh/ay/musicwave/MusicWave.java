// Replacement for the MusicWave waveform view library (not served): a view that keeps the last
// waveform bytes given to it and draws them as a line across its width.
package ak.sh.ay.musicwave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MusicWave extends View {
    private final Paint paint = new Paint();
    private byte[] bytes;

    public MusicWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2f);
    }

    public void updateVisualizer(byte[] bytes) {
        this.bytes = bytes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bytes == null || bytes.length < 2) {
            return;
        }
        // Waveform bytes are unsigned 8-bit samples centred on 128: 0 at the top, 255 at the bottom.
        float[] points = new float[(bytes.length - 1) * 4];
        for (int i = 0; i < bytes.length - 1; i++) {
            points[i * 4] = getWidth() * i / (float) (bytes.length - 1);
            points[i * 4 + 1] = getHeight() * (bytes[i] & 0xFF) / 255f;
            points[i * 4 + 2] = getWidth() * (i + 1) / (float) (bytes.length - 1);
            points[i * 4 + 3] = getHeight() * (bytes[i + 1] & 0xFF) / 255f;
        }
        canvas.drawLines(points, paint);
    }
}
