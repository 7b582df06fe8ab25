/*
 * Turns an Android Bitmap into printer bytes. Each image is scaled to fit
 * PrintService.imageWidth*8 dots and flattened onto white. encodeYUV420SP then reduces it to one
 * bit per pixel by a luma threshold, and the bits are packed eight pixels per byte, most
 * significant bit first. getBitmapData wraps the rows in 24-line bands, each preceded by a GS v 0
 * header, while StartBmpToPrintCode puts a 4-byte header before every single row.
 * convertGreyImgByFloyd instead returns a black-and-white Bitmap made by error diffusion. All
 * methods are static synchronized, so calls on the class run one at a time.
 */
package com.valbedex.helper;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.ixrorex.btprinter.PrintService;

public class ImageOperation
{

  public static synchronized byte[] getBitmapData(Bitmap bitmap)
    {
	  int nHeight = bitmap.getHeight();
	  int imageWidth = PrintService.imageWidth*8;
	  Bitmap bmpNew = resizeImage(bitmap, imageWidth, nHeight);
	  // The target is exactly imageWidth dots wide, so a narrower image is left-aligned with white
	  // to its right. That width is a multiple of 8, so each row fills whole bytes.
	  Bitmap afterBitmap = Bitmap.createBitmap(imageWidth,bmpNew.getHeight(), Config.RGB_565);
			Canvas  canvas = new Canvas(afterBitmap);
			Paint paint = new Paint();
			canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(bmpNew, 0, 0, paint);
			bmpNew.recycle();
      if (afterBitmap != null){
	          int width = afterBitmap.getWidth();
	          int height = afterBitmap.getHeight();

	          int[] pixels = new int[width * height];

	          afterBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
	          afterBitmap.recycle();

	          byte[] bw = encodeYUV420SP(pixels, width, height);
	          byte cout=0;
	          int bit=7;
	          int nIndex=0;
	          byte[] imgdata=new byte[width * height/8];
	          // pack one pixel per bit, most significant bit first
	          for(int i=0;i<width * height;i++){
	              cout=(byte)((byte)(bw[i]<<bit)+cout);
	              bit--;
	              if(bit<0){bit=7;}
	              if(i%8==7){
	                  imgdata[nIndex]=cout;
	                  nIndex++;
	                  cout=0;
	              }
	          }
	          
	          if (bit!=7){
	              imgdata[nIndex]=cout;
	          }
	          // Pads to the next multiple of 24 lines. When the height is already a multiple, it
	          // still adds 24 blank lines; for example, height 48 gets 24 extra.
	          int nRemainHeight=24-height%24;
	          byte[] SendData;
	          byte[] remainData=new byte[nRemainHeight*(width/8)];
	          byte[] allData = new byte[width * height/8+remainData.length];
	          System.arraycopy(imgdata,0, allData,0,imgdata.length);
	          System.arraycopy(remainData,0, allData,width * height/8,remainData.length);

	          int nCount=(height/24);
	          if (height%24!=0)
	          {
	        	  nCount++;
	          }
	          
	          // Each band adds an 8-byte header. For example, width 384 and height 50 give 48
	          // bytes per line, 22 padding lines, 72 lines, 3 bands and 72*48+3*8 = 3480 bytes.
	          SendData=new byte[allData.length+nCount*8];

          // GS v 0 raster header for one band of 24 dot lines
          byte[] imgCmdLinePrintModel={0x1D,0x76, 0x30, 0, 0, 0, 0, 0};
          // Bytes 4 and 5 hold the band width in bytes, low byte then high byte; bytes 6 and 7
          // hold the band height of 24 lines.
          imgCmdLinePrintModel[4]=(byte)(width/8);
          imgCmdLinePrintModel[5]=(byte)(width/8>>8);
          imgCmdLinePrintModel[6]=(byte)24;
          imgCmdLinePrintModel[7]=0x00;
          
          for (int i=0;i<height;i+=24)
          {
        	  // Skips the earlier bands' data plus one 8-byte header per earlier band; with 48
        	  // bytes per line, the bands start at 0, 1160 and 2320.
        	  int nPos=i*(width/8)+i/24*8;
        	  System.arraycopy(imgCmdLinePrintModel,0, SendData,nPos,8);
        	  System.arraycopy(allData,i*(width/8), SendData,nPos+8,(width/8)*24);
          }
	          
	          return SendData;
      }
      return null;
  }

	// 启动命令模式打印
	public static synchronized byte[] StartBmpToPrintCode(Bitmap bmp) {
		int nHeight = bmp.getHeight();
		int nPaperWidth = PrintService.imageWidth * 8;

		Bitmap bmpNew = resizeImage(bmp, nPaperWidth, nHeight);

		Bitmap afterBitmap = Bitmap.createBitmap(nPaperWidth,
				bmpNew.getHeight(), Config.RGB_565);
		Canvas canvas = new Canvas(afterBitmap);
		Paint paint = new Paint();
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(bmpNew, 0, 0, paint);
		bmpNew.recycle();

		if (afterBitmap != null) {
			int width = afterBitmap.getWidth();
			int height = afterBitmap.getHeight();

			int[] pixels = new int[width * height];
			byte[] byteSendBmp = new byte[width * height];

			afterBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			afterBitmap.recycle();

			byte[] bw = encodeYUV420SP(pixels, width, height);
			byte cout = 0;
			int bit = 7;
			int nIndex = 0;
			byte[] imgdata = new byte[width * height / 8];
			// pack one pixel per bit, most significant bit first
			for (int i = 0; i < width * height; i++) {
				cout = (byte) ((byte) (bw[i] << bit) + cout);
				bit--;
				if (bit < 0) {
					bit = 7;
				}
				if (i % 8 == 7) {
					imgdata[nIndex] = cout;
					nIndex++;
					cout = 0;
				}
			}

			if (bit != 7) {
				imgdata[nIndex] = cout;
			}

			// 把不是24倍数的点阵用空白代替。
			int nRemainHeight = 24 - (height % 24);

			byte[] remainData = new byte[nRemainHeight * (width / 8)];

			byte[] allData = new byte[width * height / 8 + remainData.length];
			System.arraycopy(imgdata, 0, allData, 0, imgdata.length);
			System.arraycopy(remainData, 0, allData, imgdata.length,
					remainData.length);

			byte[] Begin = { 0x1F, 0x10, (byte) (width / 8),0 };
			// Every line, padding included, is emitted, so 50 lines at width 384 become 72 lines
			// of 4 + 48 bytes, 3744 bytes in all.
			int nLineTotal = height + nRemainHeight;
			byte[] SendData = new byte[(width / 8 + 4) * nLineTotal];

			// each dot line gets its own header
			for (int nLineCount = 0; nLineCount < nLineTotal; nLineCount++) {
				int nPos = ((width / 8) + 4) * nLineCount;
				System.arraycopy(Begin, 0, SendData, nPos, 4);
				System.arraycopy(allData, nLineCount * (width / 8),
						SendData, nPos + 4, width / 8);
			}

			return SendData;
		}

		return null;
	}

    public static synchronized byte[] encodeYUV420SP(int[] strDIB,  int nWidth, int nHeight) {
        final int frameSize = nWidth * nHeight;
		byte[] yuv420sp=new byte[nWidth * nHeight];
		int[] U = new int[frameSize ];
		int[] V = new int[frameSize ];
		int nHalfWidth = nWidth / 2;
      int R, G, B, Y ;
        int t=0;
      for (int j = 0; j < nHeight; j++) {
          for (int i = 0; i < nWidth; i++) {
              // the luma weights are applied to the red, green and blue channels
              R = ((strDIB[t]& 0x00ff0000) >> 16);
              G = ((strDIB[t]& 0x0000ff00) >> 8);
              B = (strDIB[t]& 0x000000ff);
              Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;

              Y = ( Y < 0) ? 0 : ((Y > 255) ? 255 : Y);
              // The cast binds before the comparison, so Y from 128 to 255 wraps to a negative
              // byte and gives 0, while Y from 16 to 127 gives 1. For example, white (Y 235)
              // becomes 0 and black (Y 16) becomes 1, so 1 marks a dark dot.
              yuv420sp[t++]=(byte)Y>0?(byte)1 :(byte) 0;

          }
      }
        return yuv420sp;
    }
    
    public static synchronized Bitmap resizeImage(Bitmap bitmap, int w, int h) 
    { 
        Bitmap BitmapOrg = bitmap; 
        int width = BitmapOrg.getWidth(); 
        int height = BitmapOrg.getHeight(); 
        Bitmap resizedBitmap;
        // Scales down uniformly by w/width when the image is wider than w; for example, 576 wide
        // with w 384 gives factor 0.667 and a 384-wide result. Both scaling branches use factors
        // below 1, so images are never enlarged.
        if (width>w){
        	float scaleW=((float) w) / width;
        	Matrix matrix = new Matrix(); 
        	matrix.postScale(scaleW, scaleW);
        	resizedBitmap=Bitmap.createBitmap(BitmapOrg, 0, 0, width, height,  matrix, true); 
        	
        }else if (height>h && width<w){
        	// The methods above pass the bitmap's own height as h, so they never take this branch.
        	float scaleH=((float) h) / height;
        	Matrix matrix = new Matrix(); 
        	matrix.postScale(scaleH, scaleH);
        	resizedBitmap=Bitmap.createBitmap(BitmapOrg, 0, 0, width, height,  matrix, true);             
        	
        }else{
        	// Otherwise copies at the same size onto white, so transparent areas become white, and
        	// the result is a new bitmap that callers recycle.
        	resizedBitmap=Bitmap.createBitmap(width, height, Config.RGB_565);
        	Canvas  canvas = new Canvas(resizedBitmap);
        	Paint paint = new Paint();
        	canvas.drawColor(Color.WHITE);
        	canvas.drawBitmap(bitmap, 0, 0, paint);
        	
        }
        return resizedBitmap; 
        
    }

    public static synchronized Bitmap convertGreyImgByFloyd(Bitmap img) {  
		int nHeight = img.getHeight();
		Bitmap eimg= resizeImage(img, PrintService.imageWidth*8, nHeight);
        int width = eimg.getWidth();         //获取位图的宽   
        int height = eimg.getHeight();         //获取位图的高   
          
        int []pixels = new int[width * height]; //通过位图的大小创建像素点数组   
          
        eimg.getPixels(pixels, 0, width, 0, 0, width, height);   
        eimg.recycle();
        int alpha = 0xFF << 24;     
        int []gray = new int[width*height];   
        for(int i = 0; i < height; i++)  {   
            for(int j = 0; j < width; j++) {   
               // Only the red channel is taken as the grey level, so a pure green pixel reads as 0
               // and turns black.
               int grey = pixels[width * i + j];   
               int red = ((grey  & 0x00FF0000 ) >> 16); 
               gray[width * i + j] = red; 
            }   
        }   
          
        int e = 0;   
        for(int i = 0; i < height; i++) { 
           for(int j = 0; j < width; j++) {   
               int g = gray[width * i + j];   
               if(g >= 128) {   
                   pixels[width * i + j] = alpha | 0x00FFFFFF; //argb (255,255,255,255)//白色   
                   // e is the quantisation error, negative when a pixel is rounded up to white;
                   // for example, g 200 gives e -55.
                   e = g - 255;   
               }else {   
                   pixels[width * i + j] = alpha | 0x00000000; //argb (255,0,0,0)    //黑色   
                   e = g - 0;   
               }    
               // Spreads 3/8 of the error right, 3/8 down and 1/4 down-right, with integer
               // division truncating toward zero; for example, e 100 adds 37, 37 and 25. The right
               // column passes only 3/8 down, the bottom row only 1/4 right, and the bottom-right
               // pixel passes nothing.
               if(j < width - 1 && i < height - 1) {   
                   //右边像素   
                   gray[width * i + j + 1] += 3 * e / 8;   
                   //下边像素      
                   gray[width * (i + 1) + j] += 3 * e / 8;   
                   //右下像素   
                   gray[width * (i + 1) + j + 1] += e / 4;   
               }else if(j == width - 1 && i < height - 1) { //靠右边缘处理   
                   //下边像素     
                   gray[width * (i + 1) + j] += 3 * e / 8;   
               }else if(j < width - 1 && i == height - 1) { //最下面边缘的像素点处理   
                   //右边像素   
                   gray[width * i + j + 1] += e / 4;   
               }   
           }   
        }   
        Bitmap bmap = Bitmap.createBitmap(width, height, Config.RGB_565); //创建图片 
        bmap.setPixels(pixels, 0, width, 0, 0, width, height); //设置像素   
        return bmap;   
    }  
    
}
