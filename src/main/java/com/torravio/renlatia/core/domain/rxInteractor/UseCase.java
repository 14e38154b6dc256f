package com.torravio.renlatia.core.domain.rxInteractor;

import com.torravio.renlatia.core.domain.rxExecutor.PostExecutionThread;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

/**
 * A use case: builds its Observable, runs it on the priority scheduler and delivers the results on
 * the post-execution thread.
 */
public abstract class UseCase<T, Params> {

  private final PriorityScheduler threadExecutor;
  private final PostExecutionThread postExecutionThread;
  private final CompositeDisposable disposables = new CompositeDisposable();

  UseCase(PriorityScheduler threadExecutor, PostExecutionThread postExecutionThread) {
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  abstract Observable<T> buildUseCaseObservable(Params params);

  /**
   * Subscribes observer to the use case; it is disposed by {@link #dispose()}.
   */
  public void execute(DisposableObserver<T> observer, Params params) {
    final Observable<T> observable = buildUseCaseObservable(params)
        .subscribeOn(threadExecutor.getScheduler())
        .observeOn(postExecutionThread.getScheduler());
    disposables.add(observable.subscribeWith(observer));
  }

  /**
   * Stops every running execution; no result is delivered afterwards.
   */
  public void dispose() {
    disposables.dispose();
  }
}
