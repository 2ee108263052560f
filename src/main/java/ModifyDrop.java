/**
 * Pairs an NPC id with a Drop; both fields are public and also reachable through getters and
 * setters.
 */
public class ModifyDrop {

	public ModifyDrop(int id, Drop d)
	{
		npcId = id;
		drop = d;
	}
	
	public int npcId;
	public Drop drop;
	
	public void setId(int id)
	{
		npcId = id;
	}
	
	public int getId()
	{
		return npcId;
	}
	
	public void setDrop(Drop dd)
	{
		drop = dd;
	}
	
	public Drop getDrop()
	{
		return drop;
	}
	
}
