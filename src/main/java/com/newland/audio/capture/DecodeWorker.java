package com.newland.audio.capture;

/**
 * Polls audio frames from the controller and collects one segment starting at a detected frame
 * header. It passes the segment to AudioCodec.decode when silence or a full buffer ends it.
 */
class DecodeWorker implements Runnable
{
    final CaptureController controller;

    // Prepare decoder worker thread
    DecodeWorker(CaptureController controller)
    {
        super();
        this.controller = controller;
    }
    
    public final void run()
    {
        // 解码缓存
        short[] segmentSamples = new short[55000];
        // 帧头解析信息
        DecodeFrame frameinfo = new DecodeFrame();
        // 连续空前数
        int empty = 0;
        // 缓冲区中接收的数据长度
        int sz = 0;
        
        while (controller.running)
        {
            try
            {
                // One poll every 50 ms. A null frame means nothing is queued yet, and the loop
                // just waits again.
                Thread.sleep(50);
                
                // 从音频采样数据队列获取一组音频采样数据
                short[] frame = controller.audio.read();

                // 等待数据就绪
                if (frame == null)
                {
                    continue;
                }
                
                // 是否需要新的带头节数据块
                if (!controller.decoding)
                {
                    // 读取头节数据
                    frameinfo = AudioCodec.parseFrame(frame, 0, frame.length);
                    // 头节数据是否正确
                    if (frameinfo.offset >= 0)
                    {
                        if (frameinfo.offset > 200)
                        {
                            sz = 0;
                        }
                        // 状态：检测到数据包头
                        controller.listener.onSpeechStart();
                        // 启动解码
                        controller.decoding = true;
                    }
                    else
                    {
                        // 数据包头检测失败
                        if (empty < frameinfo.offset)
                        {
                            empty = frameinfo.offset;
                        }
                        else if (frameinfo.offset >= -3)
                        {
                            // 可能出现误检测
                            if (empty < -50)
                            {
                                sz = 0;
                                System.out.println("Perheps DATA");
                            }
                            empty = 0;
                        }
                        sz = 0;
                    }
                }
                
                // 拷贝当前帧的数据
                if (controller.decoding)
                {
                    // 拷贝至解码缓存
                    System.arraycopy(frame, 0, segmentSamples, sz, frame.length);
                    // sz is 0 whenever decoding is false, so a segment always starts at segmentSamples[0].
                    // The header frame is copied whole, and only frameinfo.mode reaches the
                    // decoder. 55000 − 52795 = 2205, which is one 50 ms frame at 44100 Hz. A
                    // segment is cut as soon as sz passes 52795, so the next copy starts at sz ≤
                    // 52795 and a frame of up to 2205 samples still fits.
                    sz += frame.length;
                    
                    // 判断当前采样是不是与上一个同一个数据段
                    final int segment = AudioCodec.silenceLevel(frame, 0, frame.length);
                    
                    // if data segement end, emit to upper modules
                    if (segment > 0 || sz > 52795)
                    {
                        // The inner catch keeps a throwing decode from skipping the reset below.
                        // That way decoding and sz are cleared, and the next frame looks for a new
                        // header.
                        try
                        {
                        	// 调试信息
                            if (controller.listener.isDebugEnabled())
                                System.out.printf("To decode %d samples\n", sz);

                            // 进行解码
                            final DecodeResult result = AudioCodec.decode(frameinfo.mode, segmentSamples, sz);
                            
                            // 处理解码结果
                            if (result != null)
                            {
                                // onResult runs only for a non-null result; a null result drops
                                // the segment silently.
                                controller.listener.onResult(result);
                            }
                        } catch (Exception e1)
                        {
                            e1.printStackTrace();
                        }
                        
                        // 一个数据段处理结束
                        controller.decoding = false;
                        sz = 0;
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        controller.running = false;
    }
}
