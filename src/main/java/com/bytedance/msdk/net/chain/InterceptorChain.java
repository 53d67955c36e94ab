/*
 * Passes a request/response pair along an ordered list of interceptors. start stores the pair and
 * posts the first interceptor through ThreadHelper. Each interceptor then calls proceed with
 * itself to run the next one on the calling thread.
 */
package com.bytedance.msdk.net.chain;

import com.bytedance.msdk.core.thread.ThreadHelper;
import com.bytedance.msdk.net.model.request.Request;
import com.bytedance.msdk.net.model.response.Response;
import com.bytedance.msdk.util.CollectionUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InterceptorChain implements Interceptor.Chain {
  private Request request;
  private Response response;
  private List<Interceptor> interceptors = new CopyOnWriteArrayList();


  /**
   * A null or empty list leaves the chain empty, so start only stores the pair.
   */
  public InterceptorChain(List<Interceptor> mProcessors) {
    if (!CollectionUtils.isEmpty(mProcessors)) {
      interceptors.addAll(mProcessors);
    }
  }

  @Override public Request getRequest() {
    return request;
  }

  @Override public Response getResponse() {
    return response;
  }

  public void start(Request request, Response response){
    this.request = request;
    this.response = response;
    if (CollectionUtils.isEmpty(interceptors)){
      return;
    }
    //从 0 开始执行
    ThreadHelper.post(new Runnable() {
      @Override
      public void run() {
        interceptors.get(0).intercept(InterceptorChain.this);
      }
    });

  }

  @Override
  public void proceed(Interceptor mProcessor) {
    if (CollectionUtils.isEmpty(interceptors) || mProcessor == null){
      return;
    }
    // indexOf finds the first equal element, so an interceptor listed twice always resumes after
    // its first position. An interceptor not in the list ends the chain.
    int index = interceptors.indexOf(mProcessor);
    if (index != -1 && index < interceptors.size() - 1) {
      //最后一个处理器之后不再继续
      interceptors.get(index + 1).intercept(this);
    }
  }
}
