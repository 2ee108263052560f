/**
 * One drop of an NPC: an item with a percent chance and an amount range, or a roll on the rare
 * table, which the drops file stores with no item, rate or amount.
 */
public class Drop {

	public Drop(int itemId, double rate, int minAmount, int maxAmount, boolean rareTable)
	{
		this.itemId = itemId;
		this.rate = rate;
		this.minAmount = minAmount;
		this.maxAmount = maxAmount;
		this.rareTable = rareTable;
	}
	
	private int itemId;
	private double rate;
	private int minAmount;
	private int maxAmount;
	private boolean rareTable;
	
	/**
	 * Item id, rate, minimum and maximum, comma-separated, e.g. "995,50.0,10,20". A rare-table
	 * drop shows "rare" in place of the item id.
	 */
	public String toString()
	{
		return (rareTable ? "rare" : itemId+"")+","+rate+","+minAmount+","+maxAmount;
	}
	
	public int getItemId()
	{
		return itemId;
	}
	
	public void setItemId(short id)
	{
		itemId = id;
	}
	
	public double getRate()
	{
		return rate;
	}
	
	public void setRate(double r)
	{
		rate = r;
	}
	
	public int getMinAmount()
	{
		return minAmount;
	}
	
	public void setMinAmount(int amount)
	{
		minAmount = amount;
	}
	
	public int getMaxAmount()
	{
		return maxAmount;
	}
	
	public void setMaxAmount(int amount)
	{
		maxAmount = amount;
	}
	
	public boolean isFromRareTable()
	{
		return rareTable;
	}
	
	public void setRare()
	{
		rareTable = true;
	}
	
}
