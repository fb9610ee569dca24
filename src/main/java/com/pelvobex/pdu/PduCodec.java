/*
 * Frames request PDUs and parses replies. encodeRequest wraps a caller PDU in a TLV body, puts the
 * device id, a channel byte and the SessionHeader parts in front, adds a 2-byte length and passes
 * the result through the native CommcenterDc.TransferredMeaning transform. decodeResponse undoes
 * that transform, reads command, flag and status from fixed offsets, checks the TLV chain and
 * collects its entries, joining fragments under tag 0146. sender and pduBuffer are static and
 * rebuilt by each encodeRequest call.
 */
package com.pelvobex.pdu;

import android.text.TextUtils;

import com.pelvobex.SYDReader.Commen;
import com.pelvobex.SYDReader.SessionHeader;
import com.pelvobex.SYDReader.LogUtil;
import com.pelvobex.SYDReader.ResponseFrame;
import com.pelvobex.SYDReader.TlvMap;

import pelvobex.jni.CommcenterDc;

public final class PduCodec
{
    private static SessionHeader sender;
    private static ByteStream pduBuffer;
    private static byte key[] = "REPLACE_ME".getBytes();
    static byte flag = 0;
    /**
     * Selects the channel byte written by encodeRequest: 1 gives 03, any other value gives 02.
     */
    public static byte channelMode = 0;

    public PduCodec()
    {
    }

    public static int encodeRequest(byte pdu_buf[], int length, String device_id, byte sendData[], String pwd, boolean non_compact_flag)
    {
        int outlen[] = new int[1];
        byte tmp[] = new byte[length];
        System.arraycopy(pdu_buf, 0, tmp, 0, length);
        sender = new SessionHeader();
        sender.swapHalves(pwd);
        // The compact form (non_compact_flag false) uses format 02 and body tag 0102; the
        // non-compact form uses 01 and 0101.
        sender.setFormat(!non_compact_flag ? "02" : "01");
        sender.setCommand("01");
        TlvMap tlv = new TlvMap();
        pduBuffer = new ByteStream();
        pduBuffer.clear();
        pduBuffer.append(tmp);
        tlv.putValue(!non_compact_flag ? "0102" : "0101", pduBuffer.toByteArray());
        sender.setBody(tlv);
        pduBuffer = new ByteStream();
        // An empty or null device_id contributes 8 zero bytes; otherwise the text is cut or
        // right-padded with '0' to 16 hex characters before conversion, e.g. "AB12" becomes
        // "AB12000000000000".
        pduBuffer.append(!TextUtils.isEmpty(device_id) ? Commen.hexstr2byte(device_id.length() >= 16 ? device_id.substring(0, 16) : (new StringBuffer(device_id)).append("0000000000000000".substring(0, 16 - device_id.length())).toString()) : new byte[8]);
        pduBuffer.appendHex(PduCodec.channelMode != 1 ? "02" : "03");
        pduBuffer.append(sender.getPrefix());
        pduBuffer.append(sender.getHeader());
        pduBuffer.append(sender.getFields());
        pduBuffer.appendHex(sender.getBody().toString());
        byte out[] = pduBuffer.toByteArray();
        Commen.printhax(out, out.length, "socket_send_明文", 'e');
        // The 2-byte prefix counts itself: 30 plain bytes give a prefix value of 32, taken from
        // the first two bytes of Commen.int2bytes.
        byte lenBuf[] = new byte[(out.length + 2)];
        System.arraycopy(Commen.int2bytes(out.length + 2), 0, lenBuf, 0, 2);
        System.arraycopy(out, 0, lenBuf, 2, out.length);
        byte encryptedBuf[] = CommcenterDc.TransferredMeaning(lenBuf, outlen);
        // sendData must hold at least outlen[0] bytes; the returned count is the transformed
        // length, not the plain one.
        System.arraycopy(encryptedBuf, 0, sendData, 0, outlen[0]);
        return outlen[0];
    }

    public static ResponseFrame decodeResponse(byte response_buffer[])
    {
        response_buffer = CommcenterDc.ReverseTransferredMeaning(response_buffer);
        Commen.printhax(response_buffer, response_buffer.length, "socket_rec_明文", 'e');
        ResponseFrame responseFrame = new ResponseFrame();
        // Replies under 17 bytes return a frame with nothing set; otherwise bytes 12-13 give the
        // command, 14 the flag and 15 the status.
        if(response_buffer.length < 17)
        {
          LogUtil.log("socket_rec_明文 错误", "接收数据校验：pdu数据单元有误！");
          return responseFrame;
        }
        responseFrame.setCommand(Commen.hax2str(response_buffer, 12, 2));
        responseFrame.setStatus(Commen.hax2str(response_buffer, 15, 1));
        responseFrame.setFlag(Commen.hax2str(response_buffer, 14, 1));
        // The body runs from byte 16 up to, but not including, the last byte: a 30-byte reply
        // gives a 13-byte body.
        byte body[] = new byte[response_buffer.length - 16 - 1];
        System.arraycopy(response_buffer, 16, body, 0, response_buffer.length - 16 - 1);
        TlvMap tlvMap = new TlvMap();
        int nOffSet;
        int nBodyLen;
        byte buf[];
        boolean valid = true;
        nOffSet = 0;
        nBodyLen = body.length;
        // 按 TLV 长度遍历，遇到长度字节为 0 处视为数据结束
        while(nOffSet < nBodyLen)
        {
          if(body[nOffSet] == 0)
          {
            // A zero low length byte at the start rejects the reply; later it ends the body there,
            // e.g. 05 00 01 46 AA 00 stops after the first 5-byte entry.
            if(nOffSet == 0)
              valid = false;
            else
              nBodyLen = nOffSet;
            break;
          }
          if(nOffSet + 4 > nBodyLen)
          {
            valid = false;
            break;
          }
          // Each entry starts with a little-endian 2-byte length that counts its own 4-byte
          // length-and-tag header, so 4 means an empty value; anything smaller, or an entry
          // running past the body, rejects the whole reply.
          int nLen = (body[nOffSet] & 255) | (body[nOffSet + 1] & 255) << 8;
          if(nLen < 4)
          {
            valid = false;
            break;
          }
          nOffSet += nLen;
          if(nOffSet > nBodyLen)
          {
            valid = false;
            break;
          }
        }
        // On rejection the frame keeps command, flag and status but gets no TLV map.
        if(!valid)
        {
          LogUtil.log("socket_rec_明文 错误", "接收数据校验：pdu数据单元有误！");
          return responseFrame;
        }

        for(int nBodyIndex = 0; nBodyIndex < nBodyLen;)
        {
          int nTlv = 0;
          String str = "";
          nTlv = body[nBodyIndex] & 255;
          nTlv += (body[nBodyIndex + 1] & 255) << 8;
          str = Commen.makeworld(body, nBodyIndex + 2, 2);
          buf = new byte[nTlv - 4];
          System.arraycopy(body, nBodyIndex + 4, buf, 0, nTlv - 4);
          // Tag 0146 values of at least 5 bytes whose byte 2 equals 9 are treated as fragments and
          // merged into one entry.
          if("0146".equals(str) && buf.length >= 5 && buf[2] == 9)
          {
            byte oldData[] = null;
            byte byteFragmentSeq = 0;
            int oldDataLen = 0;
            byte fragmentData[] = null;
            if(!tlvMap.entries.containsKey("0146"))
            {
              fragmentData = new byte[buf.length + 2];
            } else
            {
              oldData = (byte[])tlvMap.entries.get("0146");
              byteFragmentSeq = oldData[5];
              oldDataLen = oldData.length;
              fragmentData = new byte[(buf.length + oldData.length) - 4];
            }
            // Merged layout: the 5-byte header of the latest fragment, a fragment count at byte 5,
            // then each fragment's payload after a one-byte length that keeps only the low 8 bits.
            byteFragmentSeq++;
            System.arraycopy(buf, 0, fragmentData, 0, 5);
            fragmentData[5] = byteFragmentSeq;
            if(byteFragmentSeq > 1)
            {
              // Worked case: a first 9-byte fragment is stored as 11 bytes with count 1 and length
              // 4; a second 8-byte fragment makes 11 + 8 - 4 = 15 bytes, with count 2, its length
              // 3 at byte 11 and its payload at bytes 12-14.
              System.arraycopy(oldData, 6, fragmentData, 6, oldDataLen - 6);
              fragmentData[6 + (oldDataLen - 6)] = (byte)(buf.length - 5);
              System.arraycopy(buf, 5, fragmentData, 6 + (oldDataLen - 6) + 1, buf.length - 5);
            } else
            {
              fragmentData[6] = (byte)(buf.length - 5);
              System.arraycopy(buf, 5, fragmentData, 7, buf.length - 5);
            }
            tlvMap.entries.put("0146", fragmentData);
          } else
          {
            // Any other tag, or a repeated one, overwrites the earlier value under the same key.
            tlvMap.entries.put(str, buf);
          }
          nBodyIndex += nTlv;
        }

        responseFrame.setTlvMap(tlvMap);
        return responseFrame;
    }

}
