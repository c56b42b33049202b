/*
 * Holds one offer banner's strings. Every field starts as an empty string, so an unset value reads
 * as "" rather than null. There is a setter for every field and a getter for six of them.
 */
package com.alratia.alive.offers;

public class PlaceInfo{
	/**
	 * The empty-string defaults hold only until a setter runs; passing null to a setter stores
	 * null.
	 */
	private String bannerId="";
	private String targetId="";
	private String dealerId="";
	private String contentId="";
	private String bannerType="";
	private String thumbnail="";
	private String thumbnail2="";
	private String link="";
	private String actionType="";
	/**
	 * Banner text of the offer feed; nothing reads it back.
	 */
	private String title="";
	private String description="";
	private String instructions="";
	
	/**
	 * Getters hand back the stored string as-is, so a field that was never set returns "".
	 */
	public String getBannerId()
	{
		return bannerId;
	}
	public String getActionType()
	{
		return actionType;
	}
	public String getLink()
	{
		return link;
	}
	public String getThumbnail2()
	{
		return thumbnail2;
	}
	public String getThumbnail()
	{
		return thumbnail;
	}
	public String getBannerType()
	{
		return this.bannerType;
	}
	public void setContentId(String contentId)
	{
		this.contentId=contentId;
	}
	public void setDealerId(String dealerId)
	{
		this.dealerId=dealerId;
	}
	public void setTargetId(String targetId)
	{
		this.targetId=targetId;
	}
	public void setBannerId(String bannerId)
	{
		this.bannerId=bannerId;
	}
	public void setBannerType(String bannerType)
	{
		this.bannerType=bannerType;
	}
	public void setThumbnail(String thumbnail)
	{
		this.thumbnail=thumbnail;
	}
	public void setThumbnail2(String thumbnail2)
	{
		this.thumbnail2=thumbnail2;
	}
	public void setLink(String link)
	{
		this.link=link;
	}
	public void setActionType(String actionType)
	{
		this.actionType=actionType;
	}
	public void setTitle(String title)
	{
		this.title=title;
	}
	public void setDescription(String description)
	{
		this.description=description;
	}
	public void setInstructions(String instructions)
	{
		this.instructions=instructions;
	}

}
