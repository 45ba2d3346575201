package com.zenlera.domrutv.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The quality choices the player offers come from the stream's master playlist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaylistParserTest {

    private static final String MASTER = "#EXTM3U\n"
            + "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=2560000,RESOLUTION=1280x720\n"
            + "hd/index.m3u8\n"
            + "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=800000,RESOLUTION=640x360\n"
            + "sd/index.m3u8\n"
            + "#EXT-X-STREAM-INF:PROGRAM-ID=1,RESOLUTION=1920x1080,BANDWIDTH=5000000\n"
            + "fhd/index.m3u8\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String outcome = "";

    @Test
    public void eachBandwidthPlaysItsOwnVariantAndAutoPlaysTheMasterPlaylist() throws Exception {
        String master = masterPlaylist(MASTER);
        String variants = master.substring(0, master.lastIndexOf('/') + 1);

        PlaylistParser parser = parse(master);

        assertEquals("loaded", outcome);
        assertEquals(variants + "hd/index.m3u8", parser.getUrlResolition("2560000"));
        assertEquals(variants + "sd/index.m3u8", parser.getUrlResolition("800000"));
        assertEquals(variants + "fhd/index.m3u8", parser.getUrlResolition("5000000"));
        assertEquals(master, parser.getUrlResolition("AUTO"));
    }

    @Test
    public void qualitiesAreOfferedByRisingBandwidthAfterAuto() throws Exception {
        PlaylistParser parser = parse(masterPlaylist(MASTER));

        assertEquals(Arrays.asList("AUTO", "800000", "2560000", "5000000"), parser.getResolutions());
    }

    @Test
    public void iFrameStreamsOfferNoQualityOfTheirOwn() throws Exception {
        String master = masterPlaylist("#EXTM3U\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\n"
                + "sd/index.m3u8\n"
                + "#EXT-X-I-FRAME-STREAM-INF:BANDWIDTH=86000,URI=\"sd/iframes.m3u8\"\n");

        PlaylistParser parser = parse(master);

        assertEquals(Arrays.asList("AUTO", "800000"), parser.getResolutions());
        assertEquals(master.substring(0, master.lastIndexOf('/') + 1) + "sd/index.m3u8",
                parser.getUrlResolition("800000"));
    }

    @Test
    public void aVariantGivenByFullUrlPlaysThatUrl() throws Exception {
        PlaylistParser parser = parse(masterPlaylist("#EXTM3U\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\n"
                + "https://cdn.example.com/sd/index.m3u8\n"));

        assertEquals("https://cdn.example.com/sd/index.m3u8", parser.getUrlResolition("800000"));
    }

    @Test
    public void aPlaylistThatCannotBeReadReportsAnError() throws Exception {
        PlaylistParser parser = parse(new File(folder.getRoot(), "missing.m3u8").toURI().toString());

        assertEquals("error", outcome);
        assertEquals(0, parser.getResolutions().size());
    }

    private String masterPlaylist(String text) throws Exception {
        File file = folder.newFile("master.m3u8");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file.toURI().toString();
    }

    private PlaylistParser parse(String url) throws InterruptedException {
        PlaylistParser parser = new PlaylistParser(url, new PlaylistParser.OnParserListener() {
            @Override
            public void onLoad() {
                outcome = "loaded";
            }

            @Override
            public void onError() {
                outcome = "error";
            }
        });
        parser.parseFileManifest();
        for (int wait = 0; outcome.isEmpty() && wait < 500; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return parser;
    }
}
