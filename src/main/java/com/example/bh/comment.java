/*
 * Holds one comment row: its id, writer picture URL, writer name, message, time string and, for a
 * comment posted as a page, the page's id, name and picture.
 */
package com.example.bh;

public class comment
{
     private String comId;
	 private String comImageId;
	 private String comName;
	 /**
	  * Not set by the constructor, so it stays 0 unless package code assigns it directly.
	  */
	 int height;
	 private String comMsg;
	 String time = "";
	 
	 /**
	  * commentAdapter shows a comment as a page comment when this id is non-empty after trimming.
	  */
	 String pageId = "";
	 String pageName = "";
	 String pageDp = "";
	 
	    /**
	     * Parameters map by position: imageId to comImageId, title to comName, desc to comMsg.
	     */
	    public comment(String comId, String imageId, String title, String desc, String time, String pageId, String pageName, String pageDp) 
	    {
	    	this.comId = comId;
	    	this.comImageId = imageId;
	        this.comName = title;
	        this.comMsg = desc;
	        this.time = time;
	        
	        this.pageId = pageId;
	        this.pageName = pageName;
	        this.pageDp = pageDp;
	      
	    }
	    
	    public String getComId() {
			return comId;
		}

		public void setComId(String comId) {
			this.comId = comId;
		}
		
		public String getPageId() {
			return pageId;
		}

		public void setPageId(String pageId) {
			this.pageId = pageId;
		}
        public String getPageName() {
			return pageName;
		}

		public void setPageName(String pageName) {
			this.pageName = pageName;
		}
        public String getPageDp() {
			return pageDp;
		}

		public void setPageDp(String pageDp) {
			this.pageDp = pageDp;
		}
	    
	    
	    public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}
	    
	    public String getComImageId() 
	    {
	        return comImageId;
	    }
	 
	    public void setComImageId(String imageId) 
	    {
	        this.comImageId = imageId;
	    }
	 
	    public String getComMsg() 
	    {
	        return comMsg;
	    }
	 
	    public void setComMsg(String desc) 
	    {
	        this.comMsg = desc;
	    }
	 
	    /**
	     * The title accessors read and write comName.
	     */
	    public String getTitle() {
	        return comName;
	    }
	 
	    public void setTitle(String title) {
	        this.comName = title;
	    }
	
	    @Override
	    public String toString() 
	    {
	        return comName + "\n" + comMsg;
	    }
	
}
