package music.drummaster.drumpad;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void drumKitOpens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.bass_pad));
        activity.mt9.cancel();
        activity.mt10.cancel();
    }

    @Test
    public void proScreenOpens() {
        ProfessionalActivity activity = Robolectric.buildActivity(ProfessionalActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.musicWave1));
    }
}
