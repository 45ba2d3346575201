package com.zenlera.domrutv.business.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.annimon.stream.Optional;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.data.service.CatalogService;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.utils.PageRequest;
import com.zenlera.domrutv.Fakes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * A catch-up block arrives with only its first items; the rest are loaded in pages of 100 and
 * appended to the block the screen already holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShowcaseInteractorTest {

    private final List<Integer> pagesAsked = new ArrayList<>();
    private int failingPage;

    @Test
    public void theMissingItemsAreLoadedInAsManyPagesOf100AsTheyNeed() {
        Showcase2 block = catchupBlock(250, 30);
        List<Showcase2> screen = Arrays.asList(catchupBlock(0, 0), block);
        screen.get(0).type = BlockType.DETAILS;

        assertSame(screen, interactor().loadCatchupShowcases(screen).blockingFirst());
        assertEquals(Arrays.asList(1, 2, 3), pagesAsked);
        assertEquals(250, block.items.size());

        pagesAsked.clear();
        interactor().loadCatchupShowcases(Collections.singletonList(catchupBlock(130, 30))).blockingFirst();
        assertEquals(Collections.singletonList(1), pagesAsked);

        pagesAsked.clear();
        interactor().loadCatchupShowcases(Collections.singletonList(catchupBlock(30, 30))).blockingFirst();
        assertEquals(Collections.emptyList(), pagesAsked);
    }

    @Test
    public void aPageThatFailsLeavesTheBlockWithTheItemsItHad() {
        Showcase2 block = catchupBlock(250, 30);
        failingPage = 2;

        interactor().loadCatchupShowcases(Collections.singletonList(block)).blockingFirst();

        assertEquals(30, block.items.size());
    }

    @Test
    public void aBlockHoldingMoreItemsThanItsTotalLoadsNoPage() {
        Showcase2 padded = catchupBlock(30, 30);
        padded.items.addAll(Collections.nCopies(120, null));
        interactor().loadCatchupShowcases(Collections.singletonList(padded)).blockingFirst();
        assertEquals(30, padded.items.size());

        Showcase2 withoutTotal = catchupBlock(0, 150);
        interactor().loadCatchupShowcases(Collections.singletonList(withoutTotal)).blockingFirst();
        assertEquals(150, withoutTotal.items.size());
        assertEquals(Collections.emptyList(), pagesAsked);
    }

    private ShowcaseInteractor interactor() {
        CatalogService catalog = Fakes.of(CatalogService.class, new Object() {
            public Observable<Optional<Showcase2>> fetchShowcase(String urn, String query, PageRequest request) {
                pagesAsked.add(request.getPage());
                if (request.getPage() == failingPage) {
                    return Observable.error(new IOException("page " + failingPage));
                }
                int left = 220 - (request.getPage() - 1) * request.getLimit();
                return Observable.just(Optional.of(catchupBlock(250, Math.min(left, request.getLimit()))));
            }
        });
        return new ShowcaseInteractor(catalog, null, null, null, null, null, null, null, null, null, null);
    }

    private static Showcase2 catchupBlock(long total, int held) {
        Showcase2 block = new Showcase2();
        block.type = BlockType.CATCHUP;
        block.urn = "catchup";
        block.total = total;
        block.items = new ArrayList<>();
        for (int i = 0; i < held; i++) {
            block.items.add(new ContentBase());
        }
        return block;
    }
}
