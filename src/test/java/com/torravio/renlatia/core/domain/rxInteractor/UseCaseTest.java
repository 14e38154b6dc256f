/*
 * GetMenus is checked to run its repository call on a worker thread from PriorityScheduler and to
 * deliver the result on the main thread through UIThread. It is also checked that dispose stops
 * that delivery. The fake repository records its worker thread, blocks on the release latch, and
 * then counts down worked. Each test opens release, waits on worked, and pumps Robolectric's main
 * looper, because the result is only posted there.
 */
package com.torravio.renlatia.core.domain.rxInteractor;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torravio.renlatia.core.domain.entities.contentdata.ContentData;
import com.torravio.renlatia.core.domain.entities.menus.DataRequest;
import com.torravio.renlatia.core.domain.entities.menus.MenuContentData;
import com.torravio.renlatia.core.domain.rxRepository.OcmRepository;
import com.torravio.renlatia.ocm.UIThread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UseCaseTest {

  private final AtomicReference<Thread> workThread = new AtomicReference<>();
  private final AtomicReference<Thread> resultThread = new AtomicReference<>();
  /**
   * The release latch holds the worker before it emits, so a test can dispose while the result is
   * still pending.
   */
  private final CountDownLatch release = new CountDownLatch(1);
  /**
   * The worked latch tells the test thread that the callable has returned and a result may now be
   * queued on the main looper.
   */
  private final CountDownLatch worked = new CountDownLatch(1);

  private final GetMenus getMenus = new GetMenus(new OcmRepository() {
    @Override public Observable<MenuContentData> getMenus() {
      return Observable.fromCallable(() -> {
        workThread.set(Thread.currentThread());
        // The one-second timeout stops the worker from hanging forever if release is never opened.
        // The await result is ignored, so a timeout still goes on to emit.
        release.await(1, TimeUnit.SECONDS);
        worked.countDown();
        return new MenuContentData();
      });
    }

    @Override public Observable<ContentData> getSection(DataRequest request, String url, int page) {
      // GetMenus must never request a section, so any call to getSection fails the test.
      throw new AssertionError();
    }
  }, new PriorityScheduler(), new UIThread());

  private final DisposableObserver<MenuContentData> observer = new DisposableObserver<MenuContentData>() {
    @Override public void onNext(MenuContentData menuContentData) {
      resultThread.set(Thread.currentThread());
    }

    @Override public void onError(Throwable e) {
    }

    @Override public void onComplete() {
    }
  };

  @Test
  public void runsInTheBackgroundAndDeliversOnTheMainThread() throws Exception {
    getMenus.execute(observer, null);
    release.countDown();
    idleMainLooperUntilDelivered();

    assertNotSame(Looper.getMainLooper().getThread(), workThread.get());
    assertSame(Looper.getMainLooper().getThread(), resultThread.get());
  }

  @Test
  public void disposeStopsTheDelivery() throws Exception {
    getMenus.execute(observer, null);
    // Disposing before release is opened means the result has not yet been emitted, so nothing
    // should reach onNext.
    getMenus.dispose();
    release.countDown();
    idleMainLooperUntilDelivered();

    assertNull(resultThread.get());
  }

  /**
   * The helper waits up to two seconds for the worker, then runs up to 50 rounds of a 10 ms sleep
   * followed by idling the main looper, about half a second in all. When delivery is disposed,
   * every round runs and resultThread stays null.
   */
  private void idleMainLooperUntilDelivered() throws InterruptedException {
    worked.await(2, TimeUnit.SECONDS);
    for (int i = 0; i < 50 && resultThread.get() == null; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
